/*
 * Receives every Unity Ads callback through one shared listener and routes it to the single
 * rewarded-video or interstitial object. Each ad class passes itself to getInstance during init,
 * which stores it in a static field. Ready events are matched by placement ID against the two
 * static ID lists that onLoad fills. Click, start and finish events are routed by rewardedMode,
 * which is set by whichever ad class last called show. Errors carry no placement, so they go to
 * both registered ad objects.
 */
package com.dralelix.ads.platform.unity;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.List;

public class UnityAdListener implements IUnityAdsListener, IUnityAdsExtendedListener {

    private static UnityAdListener instance;
    private static UnityRewardedVideo rewardedVideo;
    private static UnityInterstitial interstitial;
    public static final List<String> interstitialIds = new ArrayList<>();
    public static final List<String> rewardedIds = new ArrayList<>();

    public static boolean rewardedMode = false;

    /**
     * Keeps the most recent object of each ad class passed in. Returns the same listener on every
     * call, creating it on the first.
     */
    static UnityAdListener getInstance(AbsBaseAdRealize absBaseAdRealize) {
        if (absBaseAdRealize instanceof UnityInterstitial) {
            interstitial = (UnityInterstitial) absBaseAdRealize;
        }
        if (absBaseAdRealize instanceof UnityRewardedVideo) {
            rewardedVideo = (UnityRewardedVideo) absBaseAdRealize;
        }

        if (instance == null) {
            instance = new UnityAdListener();
        }
        return instance;
    }


    @Override
    public void onUnityAdsClick(String placementId) {
        Console.logI(Console.TAG, "UnityAdListener 点击广告：" + placementId);
        // Routed by rewardedMode, which the rewarded class sets to true and the interstitial class
        // sets to false just before each show.
        if (rewardedMode) {
            //展示激励
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityRewardedVideo广告");
            rewardedVideo.onAdClickedEvent(placementId);
        } else {
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityInterstitial广告");
            interstitial.onAdClickedEvent(placementId);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Console.logI(Console.TAG, "UnityAdListener onUnityAdsReady hippoPlacementId=" + placementId);
        // The rewarded list is checked first, so an ID loaded as both types is reported as
        // rewarded. Only one occurrence is removed: after two rewarded loads of "p1", the first
        // ready removes one entry and the next ready for "p1" still matches. Interstitial IDs stay
        // in their list.
        if (rewardedIds != null && rewardedIds.contains(placementId)) {
            rewardedIds.remove(placementId);
            rewardedVideo.onAdLoadFinishEvent(placementId);

            //清除handler中的超时Runnable
            UnityRewardedVideo.handler.removeCallbacks(UnityRewardedVideo.timeoutRunnable);
        } else if (interstitialIds != null && interstitialIds.contains(placementId)) {
            interstitial.onAdLoadFinishEvent(placementId);
            //清除handler中的超时Runnable
            UnityInterstitial.handler.removeCallbacks(UnityInterstitial.timeoutRunnable);
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Console.logI(Console.TAG, "视频开始："+placementId);
        if (rewardedMode) {
            rewardedVideo.onAdShowedEvent(placementId);
            rewardedVideo.onVideoPlayStart(placementId);
        } else {
            interstitial.onAdShowedEvent(placementId);
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Console.logI(Console.TAG, "视频结束："+placementId);
        if (rewardedMode) {
            // Only a COMPLETED finish reports video end before the close. Any other finish state
            // only closes.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                //此次展示的广告视频播放完成
                if (rewardedVideo != null) {
                    Console.logI(Console.TAG, "UnityAdListener UnityAds视频奖励 关闭 ");
                    rewardedVideo.onVideoPlayEnd(placementId);
                    rewardedVideo.onAdClosedEvent(placementId);
                }else {
                    Console.logI(Console.TAG, "UnityAdListener UnityAds视频奖励广告完成没回调 ");
                }
            } else {
                Console.logI(Console.TAG, "UnityAdListener UnityAds视频关闭 ");
                rewardedVideo.onAdClosedEvent(placementId);
            }
        } else {
            interstitial.onAdClosedEvent(placementId);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        Console.logD("UnityAds onUnityAdsError , ordinal:"+unityAdsError.ordinal()+",unityAdsError:"+unityAdsError.name());
        // The code is the enum's ordinal, so its value follows the declaration order of
        // UnityAdsError.
        int code = 0;
        if (unityAdsError!=null) {
            code = unityAdsError.ordinal();
        }
        // Both registered ad objects get the same error, because the callback names no placement.
        if (rewardedVideo != null) {
            Console.logI(Console.TAG, "UnityAdListener Unity奖励视频广告加载失败");
            rewardedVideo.onAdErrorEvent(code, unityAdsError.name());
        }
        if (interstitial != null) {
            Console.logI(Console.TAG, "UnityAdListener Unity插屏广告加载失败");
            interstitial.onAdErrorEvent(code, unityAdsError.name());
        }
    }
}
