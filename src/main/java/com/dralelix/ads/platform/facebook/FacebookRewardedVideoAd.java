/*
 * Loads and shows a Facebook rewarded video for the shared ad event model. onLoad reuses the
 * existing RewardedVideoAd until it is cleared and asks it to load, and the anonymous listener
 * turns SDK callbacks into error, load, click, play-end and close events. onAttachToScreen shows
 * the video only once it reports loaded. The video is destroyed and cleared both when the user
 * closes it and on detachAd, so the next onLoad builds a new one.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookRewardedVideoAd extends AbsBaseAdRealize {
    private final String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;


    FacebookRewardedVideoAd(String adShowType, String platformName) {
        super(adShowType, platformName);
    }

    private RewardedVideoAd rewardedVideoAd;


    /**
     * The anonymous class reaches this ad's fields and event methods directly, so one object
     * drives all callbacks.
     */
    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
            int errorCode = error.getErrorCode();
            String errorInfo;
            // Same code-to-message table as the interstitial listener but with fixed RewardVideo
            // wording; e.g. code 1002 logs "Facebook RewardVideo FailedToLoad: ad load too
            // frequently".
            if (errorCode == 1001) {
                errorInfo = "Facebook RewardVideo FailedToLoad: no fill";
            } else if (errorCode == 1000) {
                errorInfo = "Facebook RewardVideo FailedToLoad: no network";
            } else if (errorCode == 1002) {
                errorInfo = "Facebook RewardVideo FailedToLoad: ad load too frequently";
            } else if (errorCode == 2001) {
                errorInfo = "Facebook RewardVideo FailedToLoad: internal error";
            } else if (errorCode == 1203) {
                errorInfo = "Facebook RewardedVideo FailedToLoad: Invalid placement_id";
            } else {
                errorInfo = "Facebook RewardVideo  FailedToLoad: unknown，errorCode:" + errorCode + " errorMessage:" + error.getErrorMessage();
            }
            Console.logE(errorInfo);
            onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadFinishEvent(getAdID());
            if (debugEnabled) {
                Log.e(tag, "|FB|加载完成:" + getAdShowType() + "|" + ad.getPlacementId());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            onAdClickedEvent(getAdID());
            if (debugEnabled) {
                Log.e(tag, "|FB|点击广告:" + getAdShowType() + "|" + ad.getPlacementId());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Impressions are only logged, not raised as an event.
            Console.logI("FacebookRewardedVideo--------------onLoggingImpression--------");

        }

        @Override
        public void onRewardedVideoCompleted() {
            // Play end is reported with ID and show type joined by "|", e.g. "abc|reward" for ad
            // ID abc and show type reward.
            onVideoPlayEnd(getAdID() + "|" + getAdShowType());
            if (debugEnabled) {
                Log.e(tag, "|FB|播放完成:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            // The closed event is raised first, then the video is destroyed, so a new onLoad is
            // needed before the next show.
            onAdClosedEvent(getAdID());
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
            if (debugEnabled) {
                Log.e(tag, "|FB|关闭广告:" + getAdShowType() + "|" + getAdID());
            }
        }
    };

    @Override
    public void onLoad(String adID, int loadType) {
        // An existing instance is kept and loaded again, so the adID of a later call is ignored
        // until close or detach clears the field.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(mContext, adID);
            rewardedVideoAd.setAdListener(listener);
        }
        rewardedVideoAd.loadAd();
        if (debugEnabled) {
            Log.i(tag, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        showIfLoaded();
    }

    @Override
    public void detachAd() {
        // Unlike FacebookNativeAd, the base detach runs here before the video is destroyed.
        super.detachAd();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    private void showIfLoaded() {
        // The showed event is raised before show() and uses mCurrentAdID rather than getAdID(); if
        // the video is missing or not yet loaded, nothing happens.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            onAdShowedEvent(mCurrentAdID);
            rewardedVideoAd.show();
        }
    }
}
