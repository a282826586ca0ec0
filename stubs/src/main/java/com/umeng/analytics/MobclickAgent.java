/*
 * Stand-in for Umeng's analytics agent (the real one sends to Umeng's servers): each call is
 * written to android.util.Log under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + id + " " + new TreeMap<>(map) + " " + value);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
    }
}
