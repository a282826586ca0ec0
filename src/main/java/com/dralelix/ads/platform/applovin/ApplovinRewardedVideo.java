/*
 * Loads and shows an AppLovin rewarded video. onLoad creates an incentivized ad for the zone id
 * and preloads it. A received ad is stored and reported as loaded only if the SDK says it is ready
 * to display, and failures are reported as errors with the raw code. onAttachToScreen shows the
 * stored ad and turns display into showed and video-start events, hiding into a video-end event,
 * and clicks into click events. mAppLovinAd acts as a one-shot marker shared between the load
 * callback and the show call.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * 来自AppLovin的激励视频广告资源
 *
 */
public class ApplovinRewardedVideo extends AbsBaseAdRealize {
	private static String mAppID;
    private AppLovinAd mAppLovinAd;
	private AppLovinIncentivizedInterstitial myIncent;
	
	public ApplovinRewardedVideo(String adShowType, String platformName) {
		super(adShowType, platformName);
	}

	@Override
	public void onLoad(String id, int type) {
		// A new incentivized ad is created for this zone id on every load, replacing the one used
		// by onAttachToScreen; the ad stored by the last load is dropped until this one arrives.
		mAppLovinAd = null;
		myIncent = AppLovinIncentivizedInterstitial.create(id, AppLovinSdk.getInstance(mContext));
        Console.logI(Console.TAG, "ApplovinRewardedVideo onLoad");
        myIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Console.logI(Console.TAG, "ApplovinRewardedVideo adReceived myIncent.isAdReadyToDisplay()="+myIncent.isAdReadyToDisplay());
                // If the ad arrives but is not ready, neither a load-finish nor an error event
                // fires, so the caller hears nothing for this load.
                if (myIncent.isAdReadyToDisplay()) {
                    mAppLovinAd = appLovinAd;
                    onAdLoadFinishEvent(getAdID());
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                String reason;
                // Only the log text depends on the code, and every branch logs at error level. The
                // raw errorCode goes to onAdErrorEvent.
                switch (errorCode) {
                    case -102:
                    case -103:
                        reason = "network timeout or no network";
                        Console.logE("AppLovin RewardedVideo FailedToLoad: " + reason);
                        break;
                    case 204:
                        reason = "no fill";
                        Console.logE("AppLovin RewardedVideo FailedToLoad: " + reason);
                        break;
                    case -1:
                        reason = "the screen cannot display ads";
                        Console.logE("AppLovin RewardedVideo FailedToLoad: " + reason);
                        break;
                    case -400:
                        reason = "internal error";
                        Console.logE("AppLovin RewardedVideo FailedToLoad: " + reason);
                        break;
                    case -200:
                    case -201:
                    case -202:
                        reason = "The cache resource failed and the device was out of space";
                        Console.logE("AppLovin RewardedVideo  FailedToLoad: " + reason);
                        break;
                    default:
                        reason = "unknown，errorCode:" + errorCode;
                        Console.logE("Admob RewardVideo  FailedToLoad: " + reason);
                }
                onAdErrorEvent(errorCode, "ApplovinRewardedVideoFailedToReceiveAd");
            }
        });
	}

	@Override
	public void notifyToData(Object arg) {
		
	}
	
	@Override
	public void onAttachToScreen(Context context) {
        Console.logI(Console.TAG, "ApplovinRewardedVideo onAttachToScreen");
		// Only a stored ad is checked here, because readiness was already checked when it was
		// stored. It is shown once.
		if(myIncent!=null&&mAppLovinAd!=null){
			// Cleared before show, so a second attach without a new load finds no ad and does
			// nothing.
			mAppLovinAd = null;
			myIncent.show(context, null, new AppLovinAdVideoPlaybackListener() {
				
				// The playback callbacks only log. percentViewed and fullyWatched are not passed
				// on to the base class.
				@Override
				public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    Console.logI(Console.TAG, "ApplovinRewardedVideo videoPlaybackEnded");
				}
				
				@Override
				public void videoPlaybackBegan(AppLovinAd ad) {
                    Console.logI(Console.TAG, "ApplovinRewardedVideo videoPlaybackBegan");
				}
			}, new AppLovinAdDisplayListener() {
				
				@Override
				public void adHidden(AppLovinAd ad) {
                    Console.logI(Console.TAG, "ApplovinRewardedVideo adHidden");
                    // Hiding the ad is reported as the end of the video, not as a closed event,
                    // however much of it was watched.
                    onVideoPlayEnd(getAdID());
				}
				
				@Override
				public void adDisplayed(AppLovinAd ad) {
                    Console.logI(Console.TAG, "ApplovinRewardedVideo adDisplayed");
                    onAdShowedEvent(getAdID());
                    // Display fires both the generic showed event and the video start event, in
                    // that order.
                    onVideoPlayStart(getAdID());
				}
			}, new AppLovinAdClickListener() {
				
				@Override
				public void adClicked(AppLovinAd ad) {
					Console.logI(Console.TAG, "ApplovinRewardedVideo adClicked");
					onAdClickedEvent(getAdID());
				}
			});
		}
	}
	
}
