/*
 * Checks the IronSource adapter under Robolectric, where one engine, initialised in setUp, creates
 * every ad. loadAndShow loads an ad, drains the main looper, attaches the ad and drains again. The
 * listener records showType:event:code:message, so the expected list spells out the full order of
 * events across banner, interstitial and rewarded video.
 */
package com.dralelix.ads.platform.ironsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private IronSourceAdEnginer enginer;

    @Before
    public void setUp() {
        AbsBaseAdRealize.setAdEventListener((ad, event, code, message) ->
                events.add(ad.getAdShowType() + ":" + event + ":" + code + ":" + message));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        enginer = new IronSourceAdEnginer();
        enginer.init(activity, "isAppKey");
    }

    private AbsBaseAdRealize loadAndShow(String showType, String adUnitId) {
        AbsBaseAdRealize ad = enginer.create(showType);
        ad.init(activity, "isAppKey");
        ad.load(adUnitId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ad.onAttachToScreen(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void bannerInterstitialAndRewardedVideoLoadAndShow() {
        LinearLayout root = new LinearLayout(activity);
        // Set before the banner loads so the test can count the view the banner adds.
        AbsBaseAdViewRealize.setRootView(root);
        AbsBaseAdRealize banner = loadAndShow("banner", "bannerUnit");
        assertEquals(1, root.getChildCount());
        banner.detachAd();
        assertEquals(0, root.getChildCount());
        loadAndShow("interest", "interUnit");
        loadAndShow("reward", "rewardUnit");
        // The banner gives no show event, and the list ends with a second reward load that is
        // expected after the rewarded video closes.
        assertEquals(Arrays.asList("banner:load:0:bannerUnit",
                "interest:load:0:interUnit", "interest:show:0:interUnit", "interest:close:0:interUnit",
                "reward:load:0:rewardUnit", "reward:show:0:rewardUnit", "reward:video_start:0:onVideoPlayStart",
                "reward:video_end:0:rewardUnit", "reward:close:0:rewardUnit", "reward:load:0:rewardUnit"), events);
    }

    @Test
    public void loadFailuresPassTheNetworksCodeOn() {
        AbsBaseAdRealize ad = enginer.create("interest");
        // The listeners are called directly on an ad that was never loaded, so both errors carry
        // that ad's interest show type.
        new IronSourceBannerListener(ad).onBannerAdLoadFailed(new IronSourceError(509, "no fill"));
        new IronSourceInterstitialListener(ad).onInterstitialAdLoadFailed(new IronSourceError(520, "offline"));
        // The banner listener passes the network's message on, while the interstitial listener
        // puts its own text in its place; both keep the network's code.
        assertEquals(Arrays.asList("interest:error:509:no fill",
                "interest:error:520:IronSourceInterstitialListener onInterstitialAdLoadFailed"), events);
    }
}
