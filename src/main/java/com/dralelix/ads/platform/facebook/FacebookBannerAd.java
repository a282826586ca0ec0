/*
 * Wraps a Facebook AdView as a banner. onLoad builds and loads a new view, onAttachToScreen places
 * it in the shared container and fires the show event, and detachAd destroys it. Its events reach
 * HippoAdSdk through the base class's postEvent.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.util.DisplayUtil;

/**
 * Facebook banner ad, shown as a full-width, 50dp strip at the bottom of mRootView. Its load,
 * click and error callbacks go through the listener class the interstitial uses.
 */
public class FacebookBannerAd extends AbsBaseAdViewRealize {
    /**
     * A static copy of the tag, read once at class load.
     */
    private static String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;
    /**
     * Bound to this ad, so the listener's callbacks post their events as this banner's.
     */
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);
    private AdView adView;

    FacebookBannerAd(String adShowType, String adPlatform) {
        super(adShowType, adPlatform);
    }

    @Override
    public void onLoad(String adID, int loadType) {
        // A new view is built on every load for the given placement id.
        adView = new AdView(mContext, adID, AdSize.BANNER_HEIGHT_50);
        // Set before loadAd so that no callback of this load is missed.
        adView.setAdListener(listener);
        adView.loadAd();
        if (debugEnabled) {
            Log.i(tag, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // Nothing is shown, and no event fires, unless a view was loaded and the container exists.
        if (adView != null && mRootView != null) {
            // The show event is posted before the view is added.
            onAdShowedEvent(getAdID());
            // Screen size in pixels; e.g. 1080x1920 at density 3 gives a 1080x150 banner with a
            // top margin of 1770.
            Point point = DisplayUtil.getScreenMetrics(mContext);
            int height = DisplayUtil.dip2px(mContext, 50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x, height);
            // The top margin pushes the banner to the bottom edge of the screen.
            params.setMargins(0, point.y - height, 0, 0);
            mRootView.addView(adView, params);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void detachAd() {
        if (adView != null) {
            // Destroyed and dropped, so a later onAttachToScreen shows nothing until the next
            // load.
            adView.destroy();
            adView = null;
        }
        // The base class then empties and hides the shared container.
        super.detachAd();
    }
}
