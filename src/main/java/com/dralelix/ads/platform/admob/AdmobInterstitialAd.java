/*
 * Wraps an Admob InterstitialAd. onLoad builds a new interstitial for the given unit ID and
 * requests an ad, and an AdmobAdListener reports its events. onAttachToScreen shows the
 * interstitial only once it is loaded, and detachAd drops the reference before the base cleanup
 * runs.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class AdmobInterstitialAd extends AbsBaseAdRealize {
    private static String logTag = AdmobConfig.logTag;
    private InterstitialAd interstitialAd;
    private boolean debug = AdmobConfig.debug;
    private AdmobAdListener listener = new AdmobAdListener(this);

    AdmobInterstitialAd(String adType, String name) {
        super(adType, name);
    }

    @Override
    public void notifyToData(Object o) {

    }

    /**
     * 展示广告
     */
    @Override
    public void onAttachToScreen(Context context) {
        // Called before the load finishes, this does nothing; no show is queued for later.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onLoad(String id, int type) {
        // Each call replaces any earlier InterstitialAd with a new one bound to this id, so an ad
        // already loaded on the previous object is no longer reachable.
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(listener);
        // The loading and loaded checks run on the object created just above.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            if (debug) {
                Console.logI(logTag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
            }
        }
    }

    @Override
    public void detachAd() {
        if (interstitialAd != null) {
            // Only the reference is cleared; the next onLoad builds a new InterstitialAd anyway.
            interstitialAd = null;
        }
        super.detachAd();
    }

}
