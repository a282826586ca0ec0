/*
 * Wraps the IronSource rewarded-video SDK in one shared ad object. getInstance creates it and
 * keeps the app ID. init starts the SDK with an Activity and registers an
 * IronSourceRewardedVideoListener, which turns SDK callbacks into this object's ad events. Nothing
 * is loaded here. Availability comes back through the listener, and onAttachToScreen shows a video
 * only when the SDK reports one ready.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceRewardedVideo extends AbsBaseAdRealize {

    private static String TAG = Console.TAG;
    private final IronSourceRewardedVideoListener mIronSourceRewardedVideoListener;
    private static IronSourceRewardedVideo sIronSourceRewardedVideo;
    private static String mAppID = "";
    private static boolean isInit = false;
    /**
     * 是否为debug模式,打印log
     */
    private static boolean isLOG = Console.LOG_FLAG;

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        // The static flag lets the SDK start at most once per process. When mContext is not an
        // Activity the flag stays false, so a later init can try again.
        if (!isInit) {
            if (mContext instanceof Activity) {
                if (isLOG) {
                    Log.e(TAG, "IronSourceRewardedVideo初始化:" + mAppID);
                }
                // Uses the app ID captured by the first getInstance call, not the appID parameter.
                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.REWARDED_VIDEO);
                IronSource.setRewardedVideoListener(mIronSourceRewardedVideoListener);
                isInit = true;
            } else {
                if (isLOG) {
                    Log.e(TAG, "IronSourceRewardedVideo初始化失败" + mContext + "不是Acitivty");
                }
            }
        }
    }

    /**
     * @param adType   广告类型
     * @param platform 广告平台
     */
    public IronSourceRewardedVideo(String adType, String platform) {
        super(adType, platform);
        mIronSourceRewardedVideoListener = new IronSourceRewardedVideoListener(this);
    }

    static IronSourceRewardedVideo getInstance(String adType, String platform, String appId) {
        if (sIronSourceRewardedVideo == null) {
            // Only the first call's appId is kept. Later calls return the existing object
            // unchanged.
            mAppID = appId;
            sIronSourceRewardedVideo = new IronSourceRewardedVideo(adType, platform);
        }
        return sIronSourceRewardedVideo;
    }

    @Override
    public void onLoad(String adid, int loadType) {
    }

    @Override
    public void notifyToData(Object data) {
    }

    @Override
    public void onAttachToScreen(Context context) {
        Console.logI(Console.TAG, "IronSource RewardedVideo onAttachToScreen（）");
        // If no video is available, nothing is shown and no event is raised.
        if (IronSource.isRewardedVideoAvailable()) {
            Console.logI(Console.TAG, "IronSource RewardedVideo Show（）");
            IronSource.showRewardedVideo();
        }
    }
}
