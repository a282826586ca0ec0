/*
 * Relays IronSource banner callbacks to the owning AbsBaseAdRealize. Loads, failures and clicks
 * become base-class events, each carrying the ad's current getAdID(), while screen presented and
 * dismissed callbacks are only logged.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceBannerListener implements BannerListener  {
    private AbsBaseAdRealize mAbsBaseAdRealize;


    public IronSourceBannerListener(AbsBaseAdRealize absBaseAdRealize) {
        this.mAbsBaseAdRealize = absBaseAdRealize;

    }

    @Override
    public void onBannerAdLoaded() {
        mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
        Console.logI(Console.TAG, "IronSource onBannerAdLoaded, adId="
                + mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        int errorCode = error.getErrorCode();
        // The no-fill and no-network codes log at info level; any other code logs at error level
        // with the SDK message.
        switch (errorCode) {
            case 606: // no fill
            case 509:
                Console.logI("IronSource Banner FailedToLoad: no fill");
                break;
            case 520: // no network
                Console.logI("IronSource Banner FailedToLoad: no network");
                break;
            default:
                Console.logE("IronSource Banner FailedToLoad: errorCode:" + errorCode +
                        " errorMessage:" + error.getErrorMessage());
                break;
        }
        // The error is forwarded whatever branch ran, and unlike the interstitial listener this
        // passes the SDK's own message on.
        mAbsBaseAdRealize.onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdClicked：");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdScreenPresented：");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdScreenDismissed：");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Console.logI(Console.TAG,
                "IronSourceBannerListener onBannerAdLeftApplication：");
        // Leaving the app is reported as a click too, in addition to onBannerAdClicked.
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }
}
