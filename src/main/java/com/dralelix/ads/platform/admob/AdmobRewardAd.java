/*
 * Plays Admob rewarded videos through one shared object: getInstance returns a single
 * AdmobRewardAd, and the RewardedVideoAd it drives is also static. onLoad gets the SDK's rewarded
 * instance and starts a load only when none is held. rewardListener turns SDK callbacks into
 * framework events. Closing the video or failing to load destroys the SDK object so the next
 * onLoad starts over, and onAttachToScreen shows the video only once loaded.
 */
package com.dralelix.ads.platform.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class AdmobRewardAd extends AbsBaseAdRealize {

    /**
     * Null whenever no SDK object is held; destroyAd resets it, and only a null value lets onLoad
     * start another load.
     */
    private static RewardedVideoAd rewardedVideoAd;
    @SuppressLint("StaticFieldLeak")
    private static AdmobRewardAd instance;
    private static final String logTag = AdmobConfig.logTag;
    private static final boolean debug = AdmobConfig.debug;

    private AdmobRewardAd(String adShowType, String name) {
        super(adShowType, name);
    }

    /**
     * The first caller's showType and name are kept; arguments on later calls are ignored.
     */
    static AdmobRewardAd getInstance(String showType, String name) {
        if (instance == null) {
            instance = new AdmobRewardAd(showType, name);
        }
        return instance;
    }


    @Override
    public void notifyToData(Object o) {
    }

    /**
     * 展示广告
     */
    @Override
    public void onAttachToScreen(Context context) {
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onLoad(String id, int type) {
        // While an SDK object is held, repeated onLoad calls do nothing, even with a different id.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
            rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
            // A load is requested only if the instance just obtained has no ad loaded yet.
            if (!rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.loadAd(id, new AdRequest.Builder().build());
                if (debug) {
                    Console.logI(logTag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
                }
            }
        }


    }


    /**
     * Left empty, so the SDK object stays held after detach and is released only by the close and
     * load-failure callbacks.
     */
    @Override
    public void detachAd() {

    }

    /**
     * Unqualified calls inside this listener go to the enclosing AdmobRewardAd, which is the
     * object that getInstance returns.
     */
    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            if (debug) {
                Log.e(logTag, "|GP|加载成功|" + getAdShowType() + "|" + getAdID());
            }
            // instance is the object that created this listener when it came from getInstance, so
            // this reaches the same object as the unqualified calls in the other callbacks.
            instance.onAdLoadFinishEvent(getAdID());
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if (debug) {
                Log.e(logTag, "|GP|显示广告|" + getAdShowType() + "|" + getAdID());
            }
            onAdShowedEvent(getAdID());

        }

        @Override
        public void onRewardedVideoStarted() {
            if (debug) {
                Log.e(logTag, "|GP|开始播放|" + getAdShowType() + "|" + getAdID());
            }
            onVideoPlayStart(getAdID());
        }


        @Override
        public void onRewardedVideoAdClosed() {
            if (debug) {
                Log.e(logTag, "|GP|关闭广告|" + getAdShowType() + "|" + getAdID());
            }
            // The SDK object is destroyed before the close event, so a handler of that event that
            // calls onLoad gets a fresh instance and a new load.
            destroyAd();
            onAdClosedEvent(getAdID());

        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            if (debug) {
                Log.e(logTag, "|GP|发放奖励|" + getAdID() + "|" + rewardItem.getType() + "|" + rewardItem.getAmount());
            }
            // The reward is reported as a pipe-joined string; for example, ID "a1", type "coins"
            // and amount 10 give "a1|coins|10".
            onVideoPlayEnd(getAdID() + "|" + rewardItem.getType() + "|" + rewardItem.getAmount());

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if (debug) {
                Log.e(logTag, "|GP|点击广告|" + getAdShowType() + "|" + getAdID());
            }
            onAdClickedEvent(getAdID());

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Same message mapping as AdmobAdListener with a fixed RewardVideo label; destroyAd
            // runs before the error event, so a retry triggered by that event can start a new
            // load.
            String erroStr;
            if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                erroStr = "Admob " + "RewardVideo " + " FailedToLoad: internal error";
            } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                erroStr = "Admob " + "RewardVideo " + " FailedToLoad: request is invalid";
            } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                erroStr = "Admob " + " RewardVideo" + " FailedToLoad: no network";
            } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                erroStr = "Admob " + "RewardVideo " + " FailedToLoad: no fill";
            } else {
                erroStr = "Admob " + "RewardVideo " + " FailedToLoad: unknown，errorCode:" + errorCode;
            }
            Console.logE(erroStr);
            destroyAd();
            onAdErrorEvent(errorCode, "onAdFailedToLoad");
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.e(logTag, "AdmobRewardedVideo|onRewardedVideoCompleted|");
        }
    };

    private void destroyAd() {
        if (rewardedVideoAd != null) {
            // destroy takes the context to release the SDK object, and clearing the field lets
            // onLoad obtain a new one.
            rewardedVideoAd.destroy(mContext);
            rewardedVideoAd = null;
        }
    }
}
