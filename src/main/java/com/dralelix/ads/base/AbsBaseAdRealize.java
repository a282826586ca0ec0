/*
 * Gives every platform adapter one shape: the front calls init, then load, which records the unit
 * id before handing it to the subclass's onLoad, and later onAttachToScreen and detachAd.
 * Subclasses turn their SDK's callbacks into the on*Event calls. Each becomes a named event (load,
 * error, show, click, close, video_start, video_end) that postEvent logs and passes to the single
 * static listener shared by all adapters.
 */
package com.dralelix.ads.base;

import android.content.Context;

import com.dralelix.debug.Console;

/**
 * One ad of one platform and show type. load() keeps the ad unit id and hands it to onLoad; every
 * event the platform reports is handed on, with this ad, to the one listener the SDK's front sets.
 */
public abstract class AbsBaseAdRealize {

    /**
     * Receives every adapter's events; code is nonzero only for errors, and message carries the ad
     * unit id, the error text or, for video_end, the reward.
     */
    public interface AdEventListener {
        void onAdEvent(AbsBaseAdRealize ad, String event, int code, String message);
    }

    /**
     * Static, so one listener serves all adapters; each setAdEventListener call replaces it, and
     * while it is null events are only logged.
     */
    private static AdEventListener sEventListener;

    protected Context mContext;
    protected String mCurrentAdID;
    private final String mAdShowType;
    private final String mPlatformName;

    public AbsBaseAdRealize(String adShowType, String platformName) {
        mAdShowType = adShowType;
        mPlatformName = platformName;
    }

    public static void setAdEventListener(AdEventListener listener) {
        sEventListener = listener;
    }

    /**
     * Keeps only the context; appId is not used here, so a subclass that needs it overrides this.
     */
    public void init(Context context, String appId) {
        mContext = context;
    }

    public void load(String adId, int type) {
        // Stored before onLoad so that an event fired during onLoad already reports this id
        // through getAdID.
        mCurrentAdID = adId;
        onLoad(adId, type);
    }

    public String getAdID() {
        return mCurrentAdID;
    }

    public String getAdShowType() {
        return mAdShowType;
    }

    public String getPlatformName() {
        return mPlatformName;
    }

    public abstract void onLoad(String adId, int type);

    public abstract void onAttachToScreen(Context context);

    public abstract void notifyToData(Object o);

    public void detachAd() {
    }

    /**
     * Events other than errors always carry code 0; here the message is the ad unit id.
     */
    public void onAdLoadFinishEvent(String adId) {
        postEvent("load", 0, adId);
    }

    public void onAdErrorEvent(int code, String message) {
        postEvent("error", code, message);
    }

    public void onAdShowedEvent(String adId) {
        postEvent("show", 0, adId);
    }

    public void onAdClickedEvent(String adId) {
        postEvent("click", 0, adId);
    }

    public void onAdClosedEvent(String adId) {
        postEvent("close", 0, adId);
    }

    public void onVideoPlayStart(String adId) {
        postEvent("video_start", 0, adId);
    }

    /**
     * The message here is the reward string the subclass passes, not the ad id.
     */
    public void onVideoPlayEnd(String reward) {
        postEvent("video_end", 0, reward);
    }

    private void postEvent(String event, int code, String message) {
        // Logged as pipe-separated fields, e.g. |FB|banner|id|load|0|id, whether or not a listener
        // is set.
        Console.logI(Console.TAG, "|" + mPlatformName + "|" + mAdShowType + "|" + mCurrentAdID + "|" + event + "|" + code + "|" + message);
        if (sEventListener != null) {
            sEventListener.onAdEvent(this, event, code, message);
        }
    }
}
