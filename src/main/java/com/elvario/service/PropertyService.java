/*
 * Loads config.properties from the app's assets once, on the first getInstance call, and answers
 * key lookups from it. A read failure is only logged and leaves the settings empty, so every
 * lookup then returns null.
 */
package com.elvario.service;

import com.dralelix.debug.Console;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read once from the asset config.properties through the activity that
 * JniService.initWithActivity has set.
 */
public class PropertyService {
    private static PropertyService propertyService;
    private final Properties properties = new Properties();

    public static PropertyService getInstance() {
        if (propertyService == null) {
            propertyService = new PropertyService();
        }
        return propertyService;
    }

    private PropertyService() {
        try (InputStream in = JniService.activity.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Console.logE("config.properties not read: " + e);
        }
    }

    /**
     * Returns null for any key the file does not define.
     */
    public String getPropertie(String key) {
        return properties.getProperty(key);
    }
}
