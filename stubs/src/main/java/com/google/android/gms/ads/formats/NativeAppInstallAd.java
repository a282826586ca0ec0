/*
 * Stand-in for AdMob's (Google Mobile Ads) native app-install ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * Public here; AdMob's NativeAppInstallAd is abstract and built by its SDK.
     */
    public NativeAppInstallAd(String headline, String body, List<Image> images, Image icon) {
        super(headline, body, images, icon);
    }

    public Image getIcon() {
        return smallImage;
    }
}
