/*
 * The log tag and flag shared by the Facebook adapters, both copied from Console.
 */
package com.dralelix.ads.platform.facebook;

import com.dralelix.debug.Console;

/**
 * Log settings of the Facebook adapters: the tag of their lines and whether the debug lines are
 * written.
 */
public class FacebookConstants {
    public static final String TAG = Console.TAG;
    public static final boolean DEBUG_ENABLED = Console.LOG_FLAG;
}
