/*
 * Wraps a Facebook InterstitialAd. onLoad replaces any previous SDK ad with a fresh one and starts
 * loading, onAttachToScreen shows it once the SDK reports it loaded, and detachAd destroys it;
 * events go through the shared listener to the base class.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;

/**
 * Facebook interstitial ad. Its load, show, close, click and error callbacks go through
 * FacebookInterstitialListener.
 */
public class FacebookInterstitialAd extends AbsBaseAdRealize {
    /**
     * A static copy of the log tag, read at class load.
     */
    private static String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;
    /**
     * One listener per adapter, handed to every new InterstitialAd across loads.
     */
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);
    private InterstitialAd interstitialAd;

    FacebookInterstitialAd(String adShowType, String adPlatform) {
        super(adShowType, adPlatform);
    }

    @Override
    public void onLoad(String adID, int loadType) {
        // Each load replaces the previous SDK ad with a new one bound to this id and listener.
        if (interstitialAd != null) {
            // Destroyed before it is replaced, so each adapter keeps at most one SDK ad alive.
            interstitialAd.destroy();
        }
        // mContext comes from init, so init must run before load.
        interstitialAd = new InterstitialAd(mContext, adID);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
        if (debugEnabled) {
            Log.i(tag, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void notifyToData(Object o) {

    }

    /**
     * Shows the ad only once it is loaded; earlier calls do nothing.
     */
    @Override
    public void onAttachToScreen(Context context) {
        // isAdLoaded is the SDK's own state, so a call before the load callback, or after
        // detachAd, shows nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void detachAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Cleared so that onLoad and onAttachToScreen see no ad until the next load.
            interstitialAd = null;
        }
        super.detachAd();
    }
}
