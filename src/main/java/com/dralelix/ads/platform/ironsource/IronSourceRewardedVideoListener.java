package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * Forwards IronSource rewarded-video callbacks to the adapter given at construction. Most events
 * are tagged with that adapter's ad ID.
 */
public class IronSourceRewardedVideoListener implements RewardedVideoListener {
    private AbsBaseAdRealize mAbsBaseAdRealize;

    public IronSourceRewardedVideoListener(AbsBaseAdRealize absBaseAdRealize) {
        mAbsBaseAdRealize = absBaseAdRealize;
    }

    /**
     * Invoked when the user completed the video and should be rewarded.
     *
     * @param placement - the Placement the user completed a video from which should be rewarded.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdRewarded");
        // This callback is the only place the reward is reported, as onVideoPlayEnd.
        // onRewardedVideoAdEnded only logs.
        mAbsBaseAdRealize.onVideoPlayEnd(mAbsBaseAdRealize.getAdID());
    }

    /**
     * Invoked when the Rewarded Video ad could not be shown.
     * 509/606: no fill, 520: no network.
     */
    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        int code = error.getErrorCode();
        // Only the log text depends on the code. Every code, these included, goes to
        // onAdErrorEvent with the SDK's own code and message.
        if (code == 509 || code == 606) {
            Console.logE("IronSource RewardedVideo FailedToLoad: no fill");
        } else if (code == 520) {
            Console.logE("IronSource RewardedVideo FailedToLoad: no network");
        } else {
            Console.logE("IronSource RewardedVideo FailedToLoad: unknown，errorCode:" + code + " errorMessage:" + error.getErrorMessage());
        }
        mAbsBaseAdRealize.onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
    }

    /**
     * Invoked when the Rewarded Video ad view is shown.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Console.logI(Console.TAG, "IronSourceRewardedVideoListener onRewardedVideoAdOpened");
        mAbsBaseAdRealize.onAdShowedEvent(mAbsBaseAdRealize.getAdID());
    }

    /**
     * Invoked when the Rewarded Video ad view is closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Console.logI(Console.TAG, "IronSourceRewardedVideoListener onRewardedVideoAdClosed");
        mAbsBaseAdRealize.onAdClosedEvent(mAbsBaseAdRealize.getAdID());
    }

    /**
     * Invoked when the video ad starts playing.
     */
    @Override
    public void onRewardedVideoAdStarted() {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdStarted");
        // The argument is the fixed string "onVideoPlayStart", not the ad ID the other events use.
        mAbsBaseAdRealize.onVideoPlayStart("onVideoPlayStart");
    }

    /**
     * Invoked when the video ad finishes playing.
     */
    @Override
    public void onRewardedVideoAdEnded() {
        // Only logs. Do not report the reward here as well, or it would be signalled twice.
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdEnded");
    }

    /**
     * Invoked when the video ad is clicked.
     */
    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdClicked");
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }

    /**
     * Invoked when there is a change in the ad availability status.
     *
     * @param available - true when rewarded videos are available, false otherwise.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Console.logI(Console.TAG, "IronSourceRewardedVideoListener onRewardedVideoAvailabilityChanged=" + available + ", IronSource.isRewardedVideoAvailable()=" + IronSource.isRewardedVideoAvailable());
        // The SDK is queried again instead of using the available flag. True becomes a load-finish
        // event and false becomes error 110. This runs on every change, so a load-finish can later
        // be followed by an error.
        if(IronSource.isRewardedVideoAvailable()) {
            Console.logI(Console.TAG, "IronSource RewardedVideo isRewardedVideoAvailable===true");
            mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
        } else {
            Console.logI(Console.TAG, "IronSource----IronSource RewardedVideo load failed");
            mAbsBaseAdRealize.onAdErrorEvent(110,"IronSource RewardedVideo load failed");
        }
    }
}
