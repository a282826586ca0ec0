/*
 * Native-ad adapters: they load like any adapter and also fill a NativeView the caller supplies.
 */
package com.dralelix.ads.base;

public abstract class AbstractNativeAd extends AbsBaseAdRealize {

    public AbstractNativeAd(String adShowType, String platformName) {
        super(adShowType, platformName);
    }

    /**
     * Fills nativeView with the loaded ad. With type 1 no icon or main image is made.
     */
    public abstract void upDateNativeAdView(NativeView nativeView, int type);
}
