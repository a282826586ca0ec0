/*
 * Stand-in for the Facebook SDK's app-events logger (the real one sends to Facebook): each event is
 * written to android.util.Log under the tag "AppEventsLogger" as "name key=value ...".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        // A null Bundle throws here, unlike the Facebook SDK's logger, which accepts null
        // parameters.
        for (String key : new TreeSet<>(params.keySet())) {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("AppEventsLogger", text.toString());
    }
}
