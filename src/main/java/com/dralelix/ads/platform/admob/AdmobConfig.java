/*
 * Mirrors the SDK's log settings for the Admob adapters as mutable static fields, initialized from
 * Console's tag and log flag.
 */
package com.dralelix.ads.platform.admob;

import com.dralelix.debug.Console;

/**
 * Log settings of the Admob adapters: the tag of their lines and whether the debug lines are
 * written. Classes that copy these into static fields keep the value read at class load.
 */
public class AdmobConfig {
    public static String logTag = Console.TAG;
    public static boolean debug = Console.LOG_FLAG;
}
