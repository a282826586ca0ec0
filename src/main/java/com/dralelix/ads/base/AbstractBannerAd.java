/*
 * Banner adapters that, besides being view ads, hand out the view holding the banner.
 */
package com.dralelix.ads.base;

import android.view.ViewGroup;

public abstract class AbstractBannerAd extends AbsBaseAdViewRealize {

    public AbstractBannerAd(String adShowType, String platformName) {
        super(adShowType, platformName);
    }

    public abstract ViewGroup getBannerView();
}
