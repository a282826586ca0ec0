/*
 * Stand-in for AdMob's (Google Mobile Ads) InterstitialAd, serving a test ad. A load answers on the
 * main looper: loaded for an ad unit id, ERROR_CODE_INVALID_REQUEST for an empty one. Showing a
 * loaded ad opens it, and the user closes it right after (posted on the main looper).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * AdMob's InterstitialAd throws IllegalStateException when loadAd runs before an ad unit id is
     * set; here the request fails through the listener instead.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        main.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** An ad is shown once; a new load is needed for the next. */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            main.post(listener::onAdClosed);
        }
    }
}
