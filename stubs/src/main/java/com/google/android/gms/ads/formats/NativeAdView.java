/*
 * Stand-in for AdMob's (Google Mobile Ads) native ad view: a plain FrameLayout that keeps the ad
 * and the views registered for its assets.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    final Map<String, View> assetViews = new HashMap<>();
    NativeAd nativeAd;

    NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        assetViews.put("headline", view);
    }

    public void setBodyView(View view) {
        assetViews.put("body", view);
    }

    public void setImageView(View view) {
        assetViews.put("image", view);
    }

    /**
     * Only stores the ad; AdMob's view also tracks impressions and clicks on it.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public void destroy() {
        assetViews.clear();
        nativeAd = null;
    }
}
