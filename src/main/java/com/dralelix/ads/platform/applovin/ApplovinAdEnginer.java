/*
 * Factory for AppLovin ads; HippoAdSdk finds it by getPlatformName and calls create for each show
 * type in the ad list.
 */
package com.dralelix.ads.platform.applovin;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

/**
 * Maps show-type strings to the AppLovin adapters, each tagged with the platform name "AL".
 */
public class ApplovinAdEnginer extends BaseAdEnginer {

    @Override
    public AbsBaseAdRealize create(String adShowType) {
        // Each call makes a new object. Unknown types return null.
        switch (adShowType) {
            case "banner":
                return new ApplovinBanner("banner", getPlatformName());
            case "interest":
                return new ApplovinInterstitial("interest", getPlatformName());
            case "reward":
                return new ApplovinRewardedVideo("reward", getPlatformName());
            // "native" has no AppLovin adapter here and lands in this branch too.
            default:
                return null;
        }
    }

    @Override
    public String getPlatformName() {
        // HippoAdSdk looks factories up by this name, so the ad list's platform field must use it.
        return "AL";
    }
}
