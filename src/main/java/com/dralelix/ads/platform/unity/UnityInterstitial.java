/*
 * Wraps Unity Ads interstitials in one shared object. getInstance creates it and keeps the app ID.
 * init starts the SDK with the shared UnityAdListener. onLoad registers the placement and either
 * reports it ready or arms a timeout. onAttachToScreen shows the last loaded placement, and the
 * listener reports readiness, clicks and closes back here.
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

public class UnityInterstitial extends AbsBaseAdRealize {

    @SuppressLint("StaticFieldLeak")
    private static UnityInterstitial instance;  //插屏广告对象

    private static String logTag = Console.TAG;
    private static String appId;               //Unity应用ID
    private static String placementId;                 //当前广告位ID
    private static boolean testMode = false;                   //测试模式
    private static boolean logEnabled = Console.LOG_FLAG;          //log日志开启

    private static boolean initialized;

    /**
     * The timeout task runs on the main thread and reports error code 0 with message load_timeout
     * through the singleton instance.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Console.logI(Console.TAG, "UnityAds插屏广告重新加载");
            instance.onAdErrorEvent(0,"load_timeout");
        }
    };

    @Override
    public void init(Context context,String AppId) {
        super.init(context,AppId);
        // This flag is separate from the rewarded class's, so each class may start the SDK once,
        // using the app ID from getInstance rather than the AppId parameter.
        if (!initialized) {
            if (mContext instanceof Activity) {
                if (logEnabled) {
                    Console.logI(logTag,"Unity初始化:"+appId);
                }
                UnityAds.initialize((Activity) mContext,appId,UnityAdListener.getInstance(this),testMode);
                initialized = true;
            }else {
                if (logEnabled) {
                    Console.logI(logTag, "Unity初始化失败" + mContext+"不是Acitivty");
                }
            }
        }
    }

    private UnityInterstitial(String adType, String platform) {
        super(adType, platform);
    }

    static UnityInterstitial getInstance(String adType, String platform,String appId) {
        if (instance == null) {
            UnityInterstitial.appId = appId;
            instance = new UnityInterstitial(adType, platform);
        }
        return instance;
    }


    @Override
    public void onAttachToScreen(Context context) {
        if (logEnabled) {
            Log.e(logTag, "显示视频："+(placementId));
        }
        // Does nothing if the placement is not ready or the context is not an Activity.
        // rewardedMode is cleared before show so the listener routes this ad's events here.
        if (UnityAds.isReady(placementId) && context instanceof Activity) {
            UnityAdListener.rewardedMode = false;
            UnityAds.show((Activity) context,placementId);
        }
    }

    @Override
    public void onLoad(String adid, int timeout) {
        UnityAdListener.interstitialIds.add(adid);
        Console.logI(Console.TAG, "正在加载Unity插屏广告" +
                " id="+adid );
        placementId = adid;
        // Cancels any timeout left from an earlier load, so at most one is pending.
        handler.removeCallbacks(timeoutRunnable);
        if (UnityAds.isReady(adid)) {
            Console.logI(Console.TAG, "Unity插屏广告加载完成" +
                    " id="+adid);
            onAdLoadFinishEvent(adid);
        }else {
            Console.logI(Console.TAG, "UnityAd插屏广告未填充onAdErrorEvent id="+adid);
            // Unless the listener's ready callback cancels it within 30000 ms (30 s), the load is
            // reported as a timeout error.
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
