/*
 * Forwards Admob AdListener callbacks for the banner, interstitial and native ads to the
 * AbsBaseAdRealize that owns the listener, turning each SDK event into the matching framework
 * event keyed by that ad's ID. Load failures are turned into readable messages that are always
 * sent to Console. The other callbacks write to the log only when AdmobConfig.debug is set.
 */
package com.dralelix.ads.platform.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class AdmobAdListener extends AdListener {
    private static String logTag = AdmobConfig.logTag;
    private static boolean debug = AdmobConfig.debug;
    /**
     * Set once by the constructor and used without null checks in every callback, so it must be
     * non-null.
     */
    private AbsBaseAdRealize adRealize;

    AdmobAdListener(AbsBaseAdRealize adRealize) {
        this.adRealize = adRealize;
    }

    /**
     * 点击广告
     */
    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Leaving the application is the signal counted as a click, reported with the ad's current
        // ID.
        adRealize.onAdClickedEvent(adRealize.getAdID());
        if (debug) {
            Log.e(logTag, "|GP|点击广告|" + adRealize.getAdShowType() + "|" + adRealize.getAdID());
        }

    }

    /**
     * 广告加载失败
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The framework error event is raised first, with the raw SDK code and the label
        // "onAdFailedToLoad"; the text below is only for the console.
        adRealize.onAdErrorEvent(errorCode, "onAdFailedToLoad");
        String erroStr;
        // Example: ERROR_CODE_NO_FILL on a banner yields "Admob banner FailedToLoad: no fill"; any
        // code other than the four named constants takes the last branch with the number appended.
        if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            erroStr = "Admob " + adRealize.getAdShowType() + " FailedToLoad: internal error";
        } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            erroStr = "Admob " + adRealize.getAdShowType() + " FailedToLoad: request is invalid";
        } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            erroStr = "Admob " + adRealize.getAdShowType() + " FailedToLoad: no network";
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            erroStr = "Admob " + adRealize.getAdShowType() + " FailedToLoad: no fill";
        } else {
            erroStr = "Admob " + adRealize.getAdShowType() + " FailedToLoad: unknown，errorCode:" + errorCode;
        }
        Console.logE(erroStr);

    }

    /**
     * 加载广告成功
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adRealize.onAdLoadFinishEvent(adRealize.getAdID());
        if (debug) {
            Log.i(logTag, "|GP|加载成功|" + adRealize.getAdShowType() + "|" + adRealize.getAdID());
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening the ad is reported to the framework as a show event.
        adRealize.onAdShowedEvent(adRealize.getAdID());
        if (debug) {
            Log.e(logTag, "|GP|打开广告|" + adRealize.getAdShowType() + "|" + adRealize.getAdID());
        }

    }

    /**
     * 关闭广告
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();

        // The close event is raised even when debug logging is off; only the log line depends on
        // debug.
        adRealize.onAdClosedEvent(adRealize.getAdID());
        if (debug) {
            Log.e(logTag, "|GP|关闭广告|" + adRealize.getAdShowType() + "|" + adRealize.getAdID());
        }

    }
}
