/*
 * Robolectric tests for AppLovin ads from ApplovinAdEnginer. Each event is recorded as
 * platform:showType:event:code, so one list can hold several ads' events in order. loadAndShow
 * loads a zone, idles the main looper, attaches the ad and idles again, then returns the ad for
 * detach checks.
 */
package com.dralelix.ads.platform.applovin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinAdsTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        // Set before the activity is built; the listener is static, so replacing it in every setUp
        // keeps other tests' events out.
        AbsBaseAdRealize.setAdEventListener((ad, event, code, message) ->
                events.add(ad.getPlatformName() + ":" + ad.getAdShowType() + ":" + event + ":" + code));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        AbsBaseAdViewRealize.setRootView(root);
    }

    private AbsBaseAdRealize loadAndShow(String showType, String zoneId) {
        ApplovinAdEnginer enginer = new ApplovinAdEnginer();
        enginer.init(activity, "alSdkKey");
        AbsBaseAdRealize ad = enginer.create(showType);
        ad.init(activity, "alSdkKey");
        ad.load(zoneId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ad.onAttachToScreen(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void bannerInterstitialAndRewardedVideoLoadAndShow() {
        AbsBaseAdRealize banner = loadAndShow("banner", "bannerZone");
        assertEquals(1, root.getChildCount());
        banner.detachAd();
        assertEquals(0, root.getChildCount());
        // Detaching empties the root and also hides it with GONE.
        assertEquals(View.GONE, root.getVisibility());
        loadAndShow("interest", "interZone");
        loadAndShow("reward", "rewardZone");
        // The banner reports only its load, and the rewarded ad ends at video_end with no close
        // event.
        assertEquals(Arrays.asList("AL:banner:load:0",
                "AL:interest:load:0", "AL:interest:show:0", "AL:interest:close:0",
                "AL:reward:load:0", "AL:reward:show:0", "AL:reward:video_start:0",
                "AL:reward:video_end:0"), events);
    }

    @Test
    public void anUnfilledBannerReportsTheNetworksCode() {
        // Uses an engine that was never initialised; the empty zone id makes the load fail, and
        // the listener gets the network's code 204 as the event code.
        AbsBaseAdRealize banner = new ApplovinAdEnginer().create("banner");
        banner.init(activity, "alSdkKey");
        banner.load("", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AL:banner:error:204"), events);
    }
}
