/*
 * Wraps android.util.Log for the SDK: info and debug lines pass only while LOG_FLAG is true,
 * errors always pass, and overloads without a tag use TAG.
 */
package com.dralelix.debug;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log, under TAG unless a tag is given.
 */
public class Console {
    public static final String TAG = "hippo_sdk";
    /**
     * Gates logI and logD; logE ignores it.
     */
    public static final boolean LOG_FLAG = true;

    public static void logI(String tag, String msg) {
        if (LOG_FLAG) {
            Log.i(tag, msg);
        }
    }

    public static void logI(String msg) {
        logI(TAG, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logE(String msg) {
        logE(TAG, msg);
    }

    public static void logD(String msg) {
        if (LOG_FLAG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * A numbered line, e.g. console(1000, "...") logs "1000|...".
     */
    public static void console(int code, String msg) {
        // Goes through logD, so it obeys LOG_FLAG and logs under TAG.
        logD(code + "|" + msg);
    }
}
