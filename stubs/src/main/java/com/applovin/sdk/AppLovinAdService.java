// Stand-in for AppLovin's ad service (com.applovin.sdk.AppLovinAdService): a network that serves
// a test ad. A zone id that is not empty gets an ad, an empty one error 204 (no fill); the answer
// is posted on the main looper. Interstitial ads it loads are held until shown.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    private final List<AppLovinAd> loadedAds = new ArrayList<>();

    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener listener) {
        serve(zoneId, AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAds.add(ad);
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    /** True while a loaded interstitial waits to be shown. */
    public boolean hasLoadedAd() {
        return !loadedAds.isEmpty();
    }

    /** Takes a loaded interstitial out for showing; false when it is not held. */
    public boolean takeLoadedAd(AppLovinAd ad) {
        return loadedAds.remove(ad);
    }

    /** Answers listener on the main looper with a new ad of the zone, or with no fill. */
    public static void serve(final String zoneId, final AppLovinAdSize size, final AppLovinAdType type,
                             final AppLovinAdLoadListener listener) {
        // Nothing goes over the network in this stub: the answer comes on the next run of the main
        // looper, where the SDK waits on a request to its servers.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.failedToReceiveAd(NO_FILL);
                } else {
                    listener.adReceived(new AppLovinAd(size, type, zoneId));
                }
            }
        });
    }
}
