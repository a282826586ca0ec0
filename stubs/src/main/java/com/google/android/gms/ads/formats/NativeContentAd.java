/*
 * Stand-in for AdMob's (Google Mobile Ads) native content ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * Public here; AdMob's NativeContentAd is abstract and built by its SDK.
     */
    public NativeContentAd(String headline, String body, List<Image> images, Image logo) {
        super(headline, body, images, logo);
    }

    public Image getLogo() {
        return smallImage;
    }
}
