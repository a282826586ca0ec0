// Stand-in for AppLovin's interstitial dialog (com.applovin.adview.AppLovinInterstitialAdDialog):
// ready while the SDK holds a loaded ad; showing one displays it and then hides it, as a user who
// closes it, each posted on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.getAdService().hasLoadedAd();
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        final AppLovinAdDisplayListener shownTo = displayListener;
        if (!sdk.getAdService().takeLoadedAd(ad) || shownTo == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Nothing is drawn in this stub, where the SDK puts up a full-screen ad and calls adHidden
        // only once the user closes it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                shownTo.adDisplayed(ad);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shownTo.adHidden(ad);
            }
        });
    }
}
