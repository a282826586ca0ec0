/*
 * Adapts Facebook ad callbacks to the shared ad events of one AbsBaseAdRealize. Load, click,
 * display and dismiss each forward to the matching event with that ad's current ID, then log when
 * debugging is enabled. Errors are first turned into a readable message and logged through
 * Console, then forwarded.
 */
package com.dralelix.ads.platform.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookInterstitialListener implements InterstitialAdListener {
    private static String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;
    private AbsBaseAdRealize adRealize;
    /**
     * The ad passed here receives every event; FacebookNativeAd also uses this listener, so its
     * messages carry that ad's show type.
     */
    FacebookInterstitialListener(AbsBaseAdRealize adRealize) {
        this.adRealize = adRealize;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        int errorCode = error.getErrorCode();
        String errorInfo;
        // Known codes get a fixed reason; e.g. code 1203 with show type "interest" logs "Facebook
        // interest FailedToLoad: Invalid placement_id", while an unlisted code falls to the last
        // branch with code and SDK message appended.
        if (errorCode == 1001) {
            errorInfo = "Facebook " + adRealize.getAdShowType() + "  FailedToLoad: no fill";
        } else if (errorCode == 1000) {
            errorInfo = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: no network";
        } else if (errorCode == 1002) {
            errorInfo = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: ad load too frequently";
        } else if (errorCode == 2001) {
            errorInfo = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: internal error";
        } else if (errorCode == 1203) {
            errorInfo = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: Invalid placement_id";
        } else {
            errorInfo = "Facebook " + adRealize.getAdShowType() + " FailedToLoad: unknown，errorCode:" + errorCode + ", errorMessage:" + error.getErrorMessage();
        }
        Console.logE(errorInfo);
        // The raw code and SDK message are forwarded, not the composed text, so the base class
        // sees the same values whichever branch was taken.
        adRealize.onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The reported ID comes from the ad object's getAdID(), not from ad.getPlacementId(),
        // which is only logged.
        adRealize.onAdLoadFinishEvent(adRealize.getAdID());
        if (debugEnabled) {
            Log.i(tag, "|FB|加载完成:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        adRealize.onAdClickedEvent(adRealize.getAdID());
        if (debugEnabled) {
            Log.i(tag, "|FB|点击广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        adRealize.onAdShowedEvent(adRealize.getAdID());
        if (debugEnabled) {
            Log.i(tag, "|FB|显示广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adRealize.onAdClosedEvent(adRealize.getAdID());
        if (debugEnabled) {
            Log.i(tag, "|FB|关闭广告:" + adRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }
    /**
     * Impressions are not forwarded; the shown event comes only from onInterstitialDisplayed.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
