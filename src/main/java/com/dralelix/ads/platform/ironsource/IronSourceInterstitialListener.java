/*
 * Relays IronSource interstitial callbacks to the owning AbsBaseAdRealize. Ready, open, close and
 * click become load-finished, shown, closed and clicked events, each with the ad's current
 * getAdID(). Load failures are logged and forwarded as errors, while show success and show failure
 * are only logged.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitialListener implements InterstitialListener {
    private AbsBaseAdRealize mAbsBaseAdRealize;

    public IronSourceInterstitialListener(AbsBaseAdRealize absBaseAdRealize) {
        this.mAbsBaseAdRealize = absBaseAdRealize;
    }

    @Override
    public void onInterstitialAdReady() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdReady");
        mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        int errorCode = error.getErrorCode();
        // Codes 606 and 509 log as no fill and 520 as no network; any other code is logged with
        // the SDK message, all at error level.
        switch (errorCode) {
            case 606: // no fill
            case 509:
                Console.logE("IronSource Interstitial FailedToLoad: no fill");
                break;
            case 520: // no network
                Console.logE("IronSource Interstitial FailedToLoad: no network");
                break;
            default:
                Console.logE("IronSource Interstitial FailedToLoad: unknown，errorCode:" + errorCode +
                        " errorMessage:" + error.getErrorMessage());
                break;
        }
        // The forwarded message is a fixed string rather than the SDK's, so the base class can
        // tell failures apart only by the code.
        mAbsBaseAdRealize.onAdErrorEvent(error.getErrorCode(),
                "IronSourceInterstitialListener onInterstitialAdLoadFailed");
    }

    @Override
    public void onInterstitialAdOpened() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdOpened");
        // The shown event is raised on open, not in onInterstitialAdShowSucceeded.
        mAbsBaseAdRealize.onAdShowedEvent(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onInterstitialAdClosed() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdClosed");
        mAbsBaseAdRealize.onAdClosedEvent(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // A show failure is only logged, so the base class receives no error or closed event for
        // it.
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdShowFailed");
    }

    @Override
    public void onInterstitialAdClicked() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdClicked");
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }
}
