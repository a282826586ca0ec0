/*
 * Loads and shows an IronSource interstitial through the SDK's static API. getInstance keeps one
 * shared object and records the app ID from its first call, and init starts the SDK for
 * interstitials when given an Activity. onLoad registers the listener and requests an ad, and
 * onAttachToScreen shows one only if the SDK reports it ready. Results reach the base class
 * through IronSourceInterstitialListener.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitial extends AbsBaseAdRealize {
    /**
     * Set only by the first getInstance call; init passes it to the SDK.
     */
    private static String mAppID = "";
    private final IronSourceInterstitialListener mIronSourceInterstitialListener = new IronSourceInterstitialListener(
            this);
    private static String TAG = Console.TAG;
    private static boolean isLOG = Console.LOG_FLAG;
    private static IronSourceInterstitial sIronSourceInterstitial;
    /**
     * Static and shared by every instance; it starts false and flips only after an init with an
     * Activity.
     */
    private static boolean isInit;

    public IronSourceInterstitial(String adShowType, String platformName) {
        super(adShowType, platformName);
    }


    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        Console.logI(Console.TAG, "IronSourceInterstitial-init:placementId=" + appID +
                ", Activity=" + (mContext instanceof Activity));
        // Initialises the SDK with mAppID, not the appID argument, and only with an Activity.
        // Otherwise isInit stays false, so a later init retries.
        if (!isInit) {
            if (mContext instanceof Activity) {
                if (isLOG)
                    Log.e(TAG, "IronSourceInterstitial初始化:" + appID);
                Console.logI(Console.TAG, "init() placementId= " + appID +
                        ", mAppID=" + mAppID);

                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.INTERSTITIAL);
                isInit = true;
            } else {
                if (isLOG)
                    Log.e(TAG, "IronSourceInterstitial初始化失败" + mContext + "不是Acitivty");
            }
        }
    }

    @Override
    public void onLoad(String adID, int loadType) {
        // ①. 设置监听事件
        Console.logI(Console.TAG, "IronSourceInterstitial:onLoad");
        // The listener is registered with the SDK before each load request, so callbacks for this
        // load reach this object.
        IronSource.setInterstitialListener(mIronSourceInterstitialListener);
        // ②. 加载插屏视频
        IronSource.loadInterstitial();
    }

    @Override
    public void notifyToData(Object o) {

    }


    @Override
    public void onAttachToScreen(Context context) {
        // 加载成功后，这里show。

        Console.logI(Console.TAG, "IronSourceInterstitial:show---isReady:" + IronSource.isInterstitialReady());
        // ①.加载成功之后才进行显示
        if (IronSource.isInterstitialReady()) {
            // When no ad is ready, nothing is shown and no event is raised; the caller has to load
            // again or wait for the ready callback.
            IronSource.showInterstitial();
        }

    }

    static IronSourceInterstitial getInstance(String adShowType, String platformName, String appID) {
        // Later calls return the first object, ignoring their arguments, including appID.
        if (sIronSourceInterstitial == null) {
            mAppID = appID;
            sIronSourceInterstitial = new IronSourceInterstitial(adShowType, platformName);
        }
        return sIronSourceInterstitial;
    }
}
