/*
 * Shows an Admob banner through the AbstractBannerAd framework. onLoad creates one AdView on first
 * use, wires it to an AdmobAdListener and requests an ad. onAttachToScreen then places that view
 * at the bottom of mRootView and reports it as shown. detachAd destroys the view, so the next
 * onLoad builds a new one; getBannerView returns the current AdView or null.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class AdmobBannerAd extends AbstractBannerAd {

    private static String logTag = AdmobConfig.logTag;
    private AdView adView;
    private boolean debug = AdmobConfig.debug;
    /**
     * Built during field initialization with this banner as its target, so it is ready before
     * onLoad first assigns it to the AdView.
     */
    private AdmobAdListener listener = new AdmobAdListener(this);

    AdmobBannerAd(String showType, String name) {
        super(showType, name);
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // The show event fires only for a view that gets attached.
        if (adView != null) {
            // The show event is sent before the view is added, so it fires even if the ad request
            // has not finished loading.
            onAdShowedEvent(mCurrentAdID);
            // Example, assuming a 1080x1920 screen where 50dp is 150px: the banner is 1080 wide
            // and 150 high, with a top margin of 1920 - 150 = 1770, which puts it on the bottom
            // edge.
            Point point = DisplayUtil.getScreenMetrics(mContext);
            int width = point.x;
            int height = DisplayUtil.dip2px(mContext,50.0F);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(0, point.y - height, 0, 0);
            mRootView.addView(adView, layoutParams);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoad(String id, int type) {
        // The AdView and its unit ID are fixed on the first load; later calls reuse them and only
        // send a new request, so a different id has no effect until detachAd clears the view.
        if (adView == null) {
            adView = new AdView(mContext);
            adView.setAdUnitId(id);// 设置广告单元id
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(listener);
        }
        // Logs both the unit ID in use and the id passed in, which differ after a later call with
        // a new id.
        Console.console(1000,"Admob banner mAdView adUnitId=" + adView.getAdUnitId() + ", when onload with id=" + id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (debug) {
            Console.logI(logTag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
        }
    }

    @Override
    public void detachAd() {
        if (adView != null) {
            // Child views are removed before destroy, and the field is cleared so onLoad will
            // create a fresh AdView.
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
        super.detachAd();
    }

    @Override
    public ViewGroup getBannerView() {
        return adView;
    }
}
