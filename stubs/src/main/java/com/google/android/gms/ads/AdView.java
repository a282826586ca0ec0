/*
 * Stand-in for AdMob's (Google Mobile Ads) banner AdView: a plain FrameLayout serving a test ad,
 * shown as a solid green banner.
 * A load answers on the main looper: loaded for an ad unit id, ERROR_CODE_INVALID_REQUEST for an
 * empty one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x34, 0xA8, 0x53));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The view here takes the size of its layout params. */
    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * AdMob's AdView throws IllegalStateException when loadAd runs before the ad size and ad unit
     * id are set; this stub never throws.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Drops the answers still pending. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
