/*
 * Holds the server base address and the application context the request layer uses: init must run
 * before any request so that url has an address and BaseRequest can reach its cache.
 */
package com.dralelix.ads.network;

import android.content.Context;

import com.dralelix.debug.Console;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK server's address: the setting "sdk_server" of the app's assets/config.properties, read
 * once by init; a system property "sdk_server", when set, overrides it.
 */
public class ApiUrls {
    private static final String SERVER_KEY = "sdk_server";
    private static String sServer;
    /** The application's context, kept for the requests' cache. */
    static Context sContext;

    public static void init(Context context) {
        // Kept as the application context, which lives as long as the process, not as the given
        // activity.
        sContext = context.getApplicationContext();
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            config.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only logged; the address then comes only from the
            // system property, if set.
            Console.logE(Console.TAG, "config.properties not read: " + e.getMessage());
        }
        sServer = config.getProperty(SERVER_KEY);
    }

    public static String url(String path) {
        // The system property is read on each call, so setting it later still takes effect; path
        // is appended as is, e.g. server plus /ads.
        return System.getProperty(SERVER_KEY, sServer) + path;
    }
}
