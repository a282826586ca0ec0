/*
 * Sends the SDK's custom events to Firebase Analytics. init keeps the context that sendCustomEvent
 * needs; every other event type, or any call before init, is logged as an error and dropped.
 */
package com.dralelix.analytics;

import android.content.Context;
import android.os.Bundle;

import com.dralelix.debug.Console;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The SDK's own analytics. The SDK's front hands it the context once.
 */
public class AnalyticsManager {
    /**
     * The only event type that is sent, to Firebase Analytics.
     */
    public static final int TYPE_FIREBASE = 2;
    /**
     * Kept as given; HippoAdSdk passes its activity.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static void sendCustomEvent(int type, String name, Map<String, String> params) {
        // E.g. type 1 is dropped with the line custom event not sent: 1|name.
        if (type != TYPE_FIREBASE || sContext == null) {
            Console.logE(Console.TAG, "custom event not sent: " + type + "|" + name);
            return;
        }
        Bundle bundle = new Bundle();
        // Every param goes into the Bundle as a string value.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // The Firebase Analytics instance is looked up from the kept context on each call.
        FirebaseAnalytics.getInstance(sContext).logEvent(name, bundle);
    }
}
