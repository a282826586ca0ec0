/*
 * Wraps Unity Ads rewarded videos in one shared object. getInstance creates it and keeps the app
 * ID, and init starts the SDK with the shared UnityAdListener. onLoad adds the placement to the
 * rewarded ID list and reports it ready at once or waits up to 30 seconds. onAttachToScreen shows
 * the last loaded placement in rewarded mode. The listener then reports readiness, playback start,
 * completion and close back to this object.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.UnityAds;

public class UnityRewardedVideo extends AbsBaseAdRealize {

    @SuppressLint("StaticFieldLeak")
    private static UnityRewardedVideo instance; //激励视频广告对象

    private static String logTag = Console.TAG;
    private static String appId;               //Unity应用ID
    private static String placementId;                 //当前广告位ID
    private static boolean testMode = false;                   //测试模式
    private static boolean logEnabled = Console.LOG_FLAG;          //log日志开启

    private static boolean initialized;

    /**
     * The main-thread handler and timeout task are public so the listener can cancel the timeout
     * when the placement becomes ready. The task reports code 0 and load_timeout through the
     * singleton.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Console.logI(Console.TAG, "UnityAds视频广告重新加载");
            instance.onAdErrorEvent(0,"load_timeout");
        }
    };

    @Override
    public void init(Context context,String AppId) {
        super.init(context,AppId);
        // Separate from the interstitial flag. The SDK starts with the app ID from the first
        // getInstance call, and a non-Activity context leaves the flag false so init can retry.
        if (!initialized) {
            if (mContext instanceof Activity) {
                if (logEnabled) {
                    Console.logI(logTag,"UnityRewardedVideo Unity初始化:"+appId);
                }
                UnityAds.initialize((Activity) mContext,appId,UnityAdListener.getInstance(this),testMode);
                initialized = true;
            }else {
                if (logEnabled) {
                    Console.logI(logTag, "UnityRewardedVideo Unity初始化失败" + mContext+"不是Acitivty");
                }
            }
        }
    }

    private UnityRewardedVideo(String adType, String platform) {
        super(adType, platform);
    }

    static UnityRewardedVideo getInstance(String adType, String platform,String appId) {
        if (instance == null) {
            UnityRewardedVideo.appId = appId;
            instance = new UnityRewardedVideo(adType, platform);
        }
        return instance;
    }


    @Override
    public void onAttachToScreen(Context context) {
        if (logEnabled) {
            Log.e(logTag, "显示视频："+(placementId));
        }
        // rewardedMode is set only when the ad will actually be shown, so the listener routes
        // start, finish and click to this object.
        if (UnityAds.isReady(placementId) && context instanceof Activity) {
            UnityAdListener.rewardedMode = true;
            UnityAds.show((Activity) context,placementId);
        }
    }

    @Override
    public void onLoad(String adid, int timeout) {
        // Each call adds the ID again, so repeated loads leave duplicates. The listener's ready
        // callback removes one per ready event.
        UnityAdListener.rewardedIds.add(adid);
        Console.logI(Console.TAG, "UnityRewardedVideo 正在加载Unity视频广告" +
                " id="+adid );
        placementId = adid;
        // Any earlier timeout is cancelled first, so back-to-back loads keep only the newest 30000
        // ms wait.
        handler.removeCallbacks(timeoutRunnable);
        if (UnityAds.isReady(adid)) {
            Console.logI(Console.TAG, "UnityRewardedVideo 加载Unity视频广告完成" +
                    " id="+adid);
            onAdLoadFinishEvent(adid);
        }else {
            Console.logI(Console.TAG, "UnityRewardedVideo UnityAd视频广告未填充onAdErrorEvent id="+adid);
            handler.postDelayed(timeoutRunnable, 30000);
        }
    }

    @Override
    public void detachAd() {
    }

    @Override
    public void notifyToData(Object data) {

    }

}
