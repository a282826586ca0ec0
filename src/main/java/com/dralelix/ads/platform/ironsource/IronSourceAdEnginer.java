/*
 * Factory for IronSource ads, found by HippoAdSdk under the name IS; it passes the app id kept by
 * init into each adapter.
 */
package com.dralelix.ads.platform.ironsource;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

/**
 * Maps show-type strings to the IronSource adapters, each tagged with the platform name "IS".
 */
public class IronSourceAdEnginer extends BaseAdEnginer {

    @Override
    public AbsBaseAdRealize create(String adShowType) {
        // Every type maps to a process-wide singleton that keeps the app id of its first call, so
        // init must run before create. Unknown types return null.
        switch (adShowType) {
            case "banner":
                return IronSourceBanner.getInstance("banner", getPlatformName(), mAppId);
            case "interest":
                return IronSourceInterstitial.getInstance("interest", getPlatformName(), mAppId);
            case "reward":
                return IronSourceRewardedVideo.getInstance("reward", getPlatformName(), mAppId);
            default:
                // Native ads and unknown types get null, and the caller skips the entry.
                return null;
        }
    }

    @Override
    public String getPlatformName() {
        // The key HippoAdSdk's ad list must use for this platform.
        return "IS";
    }
}
