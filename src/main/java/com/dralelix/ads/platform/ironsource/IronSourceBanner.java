/*
 * Shows an IronSource banner at the bottom of the root view. getInstance keeps one shared object
 * whose app ID is fixed by the first call. init starts the SDK for banners at most once, tracked
 * in a static flag, and only when the context is an Activity. onLoad swaps in a freshly created
 * banner layout and onAttachToScreen places it, while load results reach the base class through
 * IronSourceBannerListener.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class IronSourceBanner extends AbsBaseAdViewRealize {
    private static String TAG = Console.TAG;
    /**
     * Set only by the first getInstance call; init hands this value to the SDK, not the appID
     * passed to init.
     */
    private static String mAppID;
    private IronSourceBannerLayout mBanner;
    /**
     * One listener for the object's whole life; onLoad gives it to each new banner layout.
     */
    private final IronSourceBannerListener mListener = new IronSourceBannerListener(this);
    /**
     * Static, so it is shared by all instances; it becomes true only after an init with an
     * Activity, so a failed attempt can be retried.
     */
    private static boolean isInit = false;
    private static IronSourceBanner sIronSourceBanner;
    private static boolean isLOG = Console.LOG_FLAG;

    public IronSourceBanner(String adShowType, String platformName) {
        super(adShowType, platformName);

    }

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        if (!isInit) {
            if (mContext instanceof Activity) {
                if (isLOG)
                    Log.e(TAG, "IronSourceBanner初始化:" + mAppID);
                Console.logI(Console.TAG, "init() placementId=" + mAppID);
                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.BANNER);
                isInit = true;
            } else {
                if (isLOG)
                    Log.e(TAG, "IronSourceBanner初始化失败" + mContext + "不是Acitivty");
            }
        }
    }

    /**
     * Every load destroys mBanner and replaces it with a new layout. Without an Activity nothing
     * loads and mBanner keeps its previous value.
     */
    @Override
    public void onLoad(String adID, int loadType) {
        if (mContext instanceof Activity) {
            if (mBanner != null) {
                IronSource.destroyBanner(mBanner);
            }
            mBanner = IronSource.createBanner((Activity) mContext, ISBannerSize.BANNER);
            mBanner.setBannerListener(mListener);
            IronSource.loadBanner(mBanner);
        } else {
            if (isLOG)
                Log.e(TAG, "IronSource创建BannerView失败" + mContext + "不是Acitivty");
        }
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // Nothing is added until a banner was created and the base class has a root view.
        if (mBanner != null && mRootView != null) {
            Point screen = DisplayUtil.getScreenMetrics(mContext);
            int width = screen.x;
            // The banner spans the screen width and its top margin of screen height minus banner
            // height pushes it to the bottom; e.g. if dip2px returns 150 on a 1920 px tall screen,
            // the top margin is 1770.
            int height = DisplayUtil.dip2px(mContext, 50.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(0, screen.y - height, 0, 0);

            mRootView.addView(mBanner, layoutParams);
        }
    }

    static IronSourceBanner getInstance(String adShowType, String platformName, String appID) {
        // Later calls return the first instance unchanged, ignoring their show type, platform name
        // and app ID.
        if (sIronSourceBanner == null) {
            mAppID = appID;
            sIronSourceBanner = new IronSourceBanner(adShowType, platformName);
        }
        return sIronSourceBanner;
    }
}
