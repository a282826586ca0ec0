/*
 * Creates Facebook ad objects. It reuses the base engine's init unchanged, and create maps a
 * show-type string to the matching Facebook ad class, passing the platform name "FB" along.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class FacebookAdEnginer extends BaseAdEnginer {
    private static String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;


    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void init(Context context, String appid) {
        super.init(context, appid);
    }

    @Override
    public String getPlatformName() {
        return "FB";
    }

    @Override
    public AbsBaseAdRealize create(String adShowType) {

        // Keys must match exactly and are case-sensitive, so "interest" gives the interstitial ad
        // and "Banner" matches nothing; a null adShowType throws NullPointerException in the
        // switch.
        switch (adShowType) {
            case "interest"://插屏
                return new FacebookInterstitialAd(adShowType, getPlatformName());
            case "banner"://Banner
                return new FacebookBannerAd(adShowType, getPlatformName());
            case "native":
                return new FacebookNativeAd(adShowType, getPlatformName());
            case "reward"://激励视频
                return new FacebookRewardedVideoAd(adShowType, getPlatformName());
        }
        // Any unmatched show type yields null, so callers must check the result before using it.
        return null;
    }

}
