/*
 * Shows an AppLovin banner. onLoad builds a fresh banner view for the given zone id and starts
 * loading it. Load results go to an ApplovinBannerListener made once in the constructor, and
 * clicks are forwarded as click events. onAttachToScreen adds the view, full screen width and 50
 * dp tall, to mRootView with a top margin that puts it at the bottom edge. detachAd tears the view
 * down.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class ApplovinBanner extends AbsBaseAdViewRealize{

    private static String mAppID;
    private final ApplovinBannerListener mApplovinBannerListener;
    private AppLovinAdView mBanner;

    public ApplovinBanner(String adShowType, String platformName){
        super(adShowType, platformName);
        // Created once and shared by every banner view that onLoad builds, so load results always
        // reach this instance.
        mApplovinBannerListener = new ApplovinBannerListener(this);
    }

    @Override
    public void onLoad(String id, int type) {
        Console.logI(Console.TAG, "ApplovinBanner onLoad");
        mBanner = new AppLovinAdView(AppLovinAdSize.BANNER, id, mContext);
        mBanner.setAdLoadListener(mApplovinBannerListener);
        mBanner.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                onAdClickedEvent(getAdID());
            }
        });
        mBanner.loadNextAd();
    }

    @Override
    public void notifyToData(Object object) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // Does nothing until onLoad has built a view, including after detachAd has cleared it.
        if (mBanner != null && mRootView != null) {
            Console.logI(Console.TAG, "ApplovinBanner onAttachToScreen");
            Point screenSize = DisplayUtil.getScreenMetrics(mContext);
            int width = screenSize.x;
            // 50 dp converted to pixels. For example, if this gives 100 px on a 1920 px tall
            // screen, offsetY below is 1820.
            int height = DisplayUtil.dip2px(mContext,50);


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // place the banner at the bottom of the screen
            int offsetY = screenSize.y - height;
            params.setMargins(0, offsetY, 0, 0);

            mRootView.addView(mBanner, params);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void detachAd() {
        if (mBanner != null) {
            mBanner.removeAllViews();
            mBanner.destroy();
            // Cleared so that a later onAttachToScreen skips until onLoad builds a new view.
            mBanner = null;
        }
        super.detachAd();
    }
}
