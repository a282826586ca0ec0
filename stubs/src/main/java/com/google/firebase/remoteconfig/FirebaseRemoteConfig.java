/*
 * Stand-in for Firebase Remote Config (the real one fetches values set in the Firebase console):
 * the values are read from firebase-remote-config.properties on the class path
 * (stubs/host/resources), which stands for the console's values; an unknown key gives "".
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Properties values = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Values are ready at once here; the Firebase SDK gives defaults until a fetch is activated.
     */
    private FirebaseRemoteConfig() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/firebase-remote-config.properties")) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            Log.e("FirebaseRemoteConfig", "values not read: " + e);
        }
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }
}
