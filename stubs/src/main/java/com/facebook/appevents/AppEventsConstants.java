/*
 * Stand-in for the Facebook SDK's app-event names: the one name the game uses, with the SDK's value.
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_mobile_level_achieved";
}
