/*
 * Turns AppLovin load callbacks for a banner into the owning object's load-finish or error events.
 */
package com.dralelix.ads.platform.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class ApplovinBannerListener implements AppLovinAdLoadListener {

    private AbsBaseAdRealize mAbsBaseAdRealize;

    public ApplovinBannerListener(AbsBaseAdRealize realize){
        this.mAbsBaseAdRealize = realize;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        Console.logI(Console.TAG, "ApplovinBannerListener adReceived, zoneId=" + appLovinAd.getZoneId());
        // Reported under the owner's ad id; the AppLovin zone id is only logged.
        mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        String reason;
        // The switch only picks the log text and log level: info for the network and no-fill
        // codes, error otherwise. Every code, known or not, still reaches onAdErrorEvent below
        // with the same fixed message.
        switch (errorCode) {
            case -102:
            case -103:
                reason = "network timeout or no network";
                Console.logI("AppLovin Banner FailedToLoad: " + reason);
                break;
            case 204:
                reason = "no fill";
                Console.logI("AppLovin Banner FailedToLoad: " + reason);
                break;
            case -1:
                reason = "The screen cannot display ads";
                Console.logE("AppLovin Banner FailedToLoad: "+reason);
                break;
            default:
                reason = "unknown，errorCode:" + errorCode;
                Console.logE("AppLovin Banner FailedToLoad: "+reason);
        }
        mAbsBaseAdRealize.onAdErrorEvent(errorCode, "ApplobinFailedToReceiveAd");
    }
}
