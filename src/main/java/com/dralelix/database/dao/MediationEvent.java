/*
 * A plain record of one ad event, built by HippoAdSdk from each adapter event and serialized by
 * toJson into the upload body.
 */
package com.dralelix.database.dao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad event to report to the SDK's server.
 */
public class MediationEvent {
    private final String platform;
    private final String showType;
    private final String adId;
    private final String event;
    private final int code;
    private final String message;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis when HippoAdSdk queues the
     * event.
     */
    private final long time;

    public MediationEvent(String platform, String showType, String adId, String event, int code, String message, long time) {
        this.platform = platform;
        this.showType = showType;
        this.adId = adId;
        this.event = event;
        this.code = code;
        this.message = message;
        this.time = time;
    }

    /**
     * With org.json, a null value leaves its key out, so an event without a message or ad id is
     * sent without that field.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("platform", platform)
                .put("showType", showType)
                .put("adId", adId)
                .put("event", event)
                .put("code", code)
                .put("message", message)
                .put("time", time);
    }
}
