/*
 * Loads and shows an AppLovin interstitial in two steps. onLoad creates the display dialog and,
 * separately, asks the SDK ad service for the next ad of the zone id. A received ad is kept in
 * mAppLovinAd and reported as loaded, and a failure is reported as an error with the raw code.
 * onAttachToScreen then hands that stored ad to the dialog and maps its display callbacks to
 * showed and closed events. onLoad must run before onAttachToScreen, which reads interstitialAd
 * directly.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

/**
 * 来自AppLovin的插屏广告资源
 *
 */
public class ApplovinInterstitial extends AbsBaseAdRealize {

	private static String mAppID;
    /**
     * Set only in adReceived and never cleared in this class, so after one successful load each
     * later attach passes the same ad to showAndRender.
     */
    private AppLovinAd mAppLovinAd;
	private AppLovinInterstitialAdDialog interstitialAd;
	
	public ApplovinInterstitial(String adShowType, String platformName) {
		super(adShowType, platformName);
	}

	@Override
	public void onLoad(String id, int type) {
        Console.logI(Console.TAG, "AppLovinInterstitialAd onLoad");
		// A new dialog is made on every load. The ad itself comes from the ad service call below,
		// not from the dialog.
		interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mContext), mContext);
		AppLovinSdk.getInstance(mContext).getAdService().loadNextAdForZoneId(id, new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Console.logI(Console.TAG, "AppLovinInterstitialAd adReceived interstitialAd.isAdReadyToDisplay()=" + interstitialAd.isAdReadyToDisplay());
                // The received ad is what showAndRender shows, so it is kept and reported whatever
                // the dialog's own readiness says.
                Console.logI(Console.TAG, appLovinAd.getType().toString() + ", " + appLovinAd.getZoneId() + ", " + appLovinAd.getAdIdNumber() + ", " + appLovinAd.getSize().toString());
                mAppLovinAd = appLovinAd;
                onAdLoadFinishEvent(getAdID());
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                String reason;
                // Only the log text depends on the code, and every branch logs at error level. The
                // raw errorCode is what onAdErrorEvent receives.
                switch (errorCode) {
                    case -102:
                    case -103:
                        reason = "network timeout or no network";
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                        break;
                    case 204:
                        reason = "no fill";
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                        break;
                    case -1:
                        reason = "the screen cannot display ads";
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                        break;
                    case -400:
                        reason = "internal error";
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                        break;
                    case -200:
                    case -201:
                    case -202:
                        reason = "The cache resource failed and the device was out of space";
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                        break;
                    default:
                        reason = "unknown，errorCode:" + errorCode;
                        Console.logE("AppLovin Interstitial FailedToLoad: "+reason);
                }
                onAdErrorEvent(errorCode, "AppLovinInterstitialAdFailedToReceiveAd");
            }
        });
    }
	
	@Override
	public void notifyToData(Object arg) {
		
	}
	
	@Override
	public void onAttachToScreen(Context context) {
		Console.logI(Console.TAG, "ApplovinInterstitial:onAttachToScreen "+interstitialAd.isAdReadyToDisplay() +" mAppLovinAd == null:"+(mAppLovinAd == null));
		// Showing needs a stored ad; otherwise nothing is shown and no event fires.
		if(mAppLovinAd != null) {
			Console.logI(Console.TAG, "ApplovinInterstitial show()" );
			// Set again on every attach, replacing the listener from any earlier call. Only
			// display and hide are reported for interstitials, not clicks.
			interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    Console.logI(Console.TAG, "ApplovinInterstitial adDisplayed");
                    onAdShowedEvent(getAdID());
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    Console.logI(Console.TAG, "ApplovinInterstitial adHidden");
                    // Hiding the dialog counts as closing the ad.
                    onAdClosedEvent(getAdID());
                }
            });
			interstitialAd.showAndRender(mAppLovinAd);
		}
	}
}
