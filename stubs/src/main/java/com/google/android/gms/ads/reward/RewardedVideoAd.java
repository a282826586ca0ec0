/*
 * Stand-in for AdMob's (Google Mobile Ads) RewardedVideoAd, serving a test video. A load answers on
 * the main looper: loaded for an ad unit id, ERROR_CODE_INVALID_REQUEST for an empty one. Showing
 * a loaded video opens and starts it; then (posted on the main looper) it plays to its end, gives
 * its reward of 10 coins, and the user closes it.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        main.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            main.post(() -> {
                listener.onRewardedVideoCompleted();
                // The reward is fixed here; AdMob gives the type and amount set for the ad unit.
                listener.onRewarded(new RewardItem("coins", 10));
                listener.onRewardedVideoAdClosed();
            });
        }
    }

    /** Drops the answers still pending and the listener. */
    public void destroy(Context context) {
        main.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
