// Stand-in for the IronSource SDK (com.ironsource.mediationsdk.IronSource): a network that serves
// a test ad. With the app key given to init non-empty, banner and interstitial loads answer
// loaded and a rewarded video becomes available; with an empty key they answer error 509 (no
// fill) and no video is available. Showing an ad opens it and then closes it, as a user who
// watches it to the end; after a rewarded video the next one becomes available. Every callback is
// posted on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, BANNER
    }

    private static final int NO_FILL = 509;

    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable;

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.REWARDED_VIDEO) {
                fetchRewardedVideo();
            }
        }
    }

    private static boolean canFill() {
        return appKey != null && !appKey.isEmpty();
    }

    private static IronSourceError noFill() {
        return new IronSourceError(NO_FILL, "no ads to show for app key '" + appKey + "'");
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner.bannerListener == null) {
                    return;
                }
                if (canFill()) {
                    banner.bannerListener.onBannerAdLoaded();
                } else {
                    banner.bannerListener.onBannerAdLoadFailed(noFill());
                }
            }
        });
    }

    /** A destroyed banner's loads report to nobody. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.bannerListener = null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = canFill();
                if (interstitialReady) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(noFill());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Returns silently when nothing is ready; IronSource instead reports
     * onInterstitialAdShowFailed to the listener.
     */
    public static void showInterstitial() {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** Posted, so the listener set right after init hears the outcome. */
    private static void fetchRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = canFill();
                if (rewardedVideoListener != null) {
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Returns silently when no video is available; IronSource instead reports
     * onRewardedVideoAdShowFailed to the listener.
     */
    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            return;
        }
        rewardedVideoAvailable = false;
        final RewardedVideoListener shownTo = rewardedVideoListener;
        post(new Runnable() {
            @Override
            public void run() {
                shownTo.onRewardedVideoAdOpened();
                shownTo.onRewardedVideoAdStarted();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                shownTo.onRewardedVideoAdEnded();
                shownTo.onRewardedVideoAdRewarded(new Placement());
                shownTo.onRewardedVideoAdClosed();
                fetchRewardedVideo();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
