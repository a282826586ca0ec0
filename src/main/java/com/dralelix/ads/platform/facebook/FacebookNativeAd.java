/*
 * Loads a Facebook native ad and builds its view. onLoad replaces any earlier NativeAd with a
 * fresh one for the given ID, and the shared listener reports errors, loads and clicks.
 * upDateNativeAdView later fills a DefaltNativeView from the ad's title, body, cover and icon
 * wherever the caller gave no view of its own. It relies on nativeAd being set whenever it falls
 * back to ad data, so it belongs between a load and detachAd, which destroys and clears the ad.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

public class FacebookNativeAd extends AbstractNativeAd {
    private static String tag = FacebookConstants.TAG;
    private boolean debugEnabled = FacebookConstants.DEBUG_ENABLED;
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);

    FacebookNativeAd(String adShowType, String platformName) {
        super(adShowType, platformName);
    }

    private NativeAd nativeAd;


    @Override
    public void onLoad(String adID, int loadType) {
        // The previous ad is destroyed first so that reloading does not leave the old instance
        // alive.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // mContext is the base class's context and has to be set before any load.
        nativeAd = new NativeAd(mContext, adID);
        nativeAd.loadAd();
        nativeAd.setAdListener(listener);
        if (debugEnabled) {
            Log.i(tag, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {

    }

    @Override
    public void detachAd() {
        // Clearing the field after destroy lets a later onLoad create a fresh ad without
        // destroying this one a second time.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.detachAd();
    }

    @Override
    public void upDateNativeAdView(NativeView nativeView, int loadType) {
        // A new wrapper is built on every call and appended to nativeView without removing
        // anything, so calling twice adds two ad layouts.
        DefaltNativeView defaltNativeView = new DefaltNativeView(mContext);
        View adThumnail = null;// 大图
        View adTitle = null;
        View adDesc = null;
        View adIcon = null;
        // load type 1 skips the default image and icon views
        if (nativeView.getMainImageView() != null) {
            // Caller-supplied views win over ad data; e.g. with loadType 1 and no main image view,
            // adThumnail stays null and no image view is set on the wrapper.
            adThumnail = nativeView.getMainImageView();
            defaltNativeView.setMainImageView(adThumnail);
        } else if (loadType != 1) {
            adThumnail = new ImageView(mContext);
            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), (ImageView) adThumnail);
            defaltNativeView.setMainImageView(adThumnail);
        }
        if (nativeView.getIconView() != null) {
            adIcon = nativeView.getIconView();
            defaltNativeView.setIconView(adIcon);
        } else if (loadType != 1) {
            adIcon = new ImageView(mContext);
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), (ImageView) adIcon);
            defaltNativeView.setIconView(adIcon);
        }
        // Headline and body are always set whatever the loadType: a supplied view is used as-is
        // with its text untouched, otherwise a new TextView gets the ad's title or body.
        if (nativeView.getHeadlineView() != null) {
            adTitle = nativeView.getHeadlineView();
        } else {
            adTitle = new TextView(mContext);
            ((TextView) adTitle).setText(nativeAd.getAdTitle());
        }
        defaltNativeView.setHeadlineView(adTitle);
        if (nativeView.getBodyView() != null) {
            adDesc = nativeView.getBodyView();
        } else {
            adDesc = new TextView(mContext);
            ((TextView) adDesc).setText(nativeAd.getAdBody());
        }
        defaltNativeView.setBodyView(adDesc);
        nativeView.addView(defaltNativeView);
    }
}
