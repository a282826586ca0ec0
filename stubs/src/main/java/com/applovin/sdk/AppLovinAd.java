// Stand-in for AppLovin's ad (com.applovin.sdk.AppLovinAd): one served ad of a zone.
package com.applovin.sdk;

/**
 * A class numbering its ads from 1 here; AppLovin's AppLovinAd is an interface.
 */
public class AppLovinAd {
    private static long lastIdNumber;

    private final AppLovinAdSize size;
    private final AppLovinAdType type;
    private final String zoneId;
    private final long adIdNumber;

    AppLovinAd(AppLovinAdSize size, AppLovinAdType type, String zoneId) {
        this.size = size;
        this.type = type;
        this.zoneId = zoneId;
        adIdNumber = ++lastIdNumber;
    }

    public AppLovinAdSize getSize() {
        return size;
    }

    public AppLovinAdType getType() {
        return type;
    }

    public String getZoneId() {
        return zoneId;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
