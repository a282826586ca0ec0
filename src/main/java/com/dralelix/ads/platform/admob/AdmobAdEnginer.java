/*
 * Connects the Google Mobile Ads SDK to the BaseAdEnginer framework. init runs the base setup and
 * then initializes MobileAds with configID as the application ID. create maps a show-type string
 * to the matching Admob ad object, tagged with the platform name "GP".
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class AdmobAdEnginer extends BaseAdEnginer {
    private static String logTag = AdmobConfig.logTag;
    private boolean debug = AdmobConfig.debug;

    @Override
    public void init(Context context, String configID) {
        super.init(context, configID);
        MobileAds.initialize(context, configID);
    }

    @Override
    public AbsBaseAdRealize create(String adShowType) {
        // Each "reward" request returns the same shared AdmobRewardAd, while banner, interstitial
        // and native requests get a new object per call; unknown types return null, and a null
        // adShowType throws NullPointerException from the switch.
        switch (adShowType) {
            case "banner":
                return new AdmobBannerAd("banner", getPlatformName());
            case "interest":
                return new AdmobInterstitialAd("interest", getPlatformName());
            case "reward":
                return AdmobRewardAd.getInstance("reward", getPlatformName());
            case "native":
                return new AdmobNativeAd("native", getPlatformName());
            default:
                return null;
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getPlatformName() {
        return "GP";
    }



}
