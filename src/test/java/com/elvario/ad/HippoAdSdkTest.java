/*
 * Runs the whole game activity against a local SdkServer and checks three things: what shows on
 * screen, what events the server receives, and which callbacks reach the game through
 * ShadowJniService. start serves a chosen ad list, points the sdk_server system property at it,
 * clears the recorded calls, then builds the activity and settles it. stop in @After resets the
 * static flag, the server and the property.
 */
package com.elvario.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralelix.server.SdkServer;
import com.dralelix.util.DisplayUtil;
import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;
import com.hippogames.ballhits.AppActivity;
import com.hippogames.ballhits.Play;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game's ad jobs, from JniService through HippoAdSdk to the networks' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HippoAdSdkTest {
    private SdkServer server;
    private String adList;

    /**
     * Builds one ad entry; for example ad("FB", "interest", "fb-ins") gives platform FB, appId
     * app-FB, showType interest and adId fb-ins.
     */
    private static String ad(String platform, String showType, String adId) {
        return "{\"platform\":\"" + platform + "\",\"appId\":\"app-" + platform + "\",\"showType\":\""
                + showType + "\",\"adId\":\"" + adId + "\"}";
    }

    private AppActivity start(String... ads) throws Exception {
        // Kept in a field so that a restarted server can serve the same list.
        adList = "{\"code\":0,\"data\":{\"ads\":[" + String.join(",", ads) + "]}}";
        server = SdkServer.start(0, adList);
        // Must be set before the activity is built, because the start asks for the ad list; with
        // port 0 the server picks a free port, which is then read back.
        System.setProperty("sdk_server", "http://127.0.0.1:" + server.port());
        ShadowJniService.CALLS.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the UI and GL threads until no request to the server is under way, as the start does. */
    private static void settle() throws InterruptedException {
        Play.settle();
    }

    /** The last events the server received (earlier tests' queued events may come first). */
    private List<String> lastUploaded(int count) {
        List<String> events = new ArrayList<>();
        for (JSONObject event : server.uploaded()) {
            events.add(event.optString("platform") + ":" + event.optString("showType") + ":"
                    + event.optString("event") + ":" + event.optInt("code"));
        }
        // Returns only the last count entries, and Math.max keeps the start index from going
        // negative when fewer exist; for example, 6 events with count 4 give entries 2 to 5.
        return events.subList(Math.max(0, events.size() - count), events.size());
    }

    @After
    public void stop() {
        // noAds is static, so it is reset here so that one test's no-ads state does not carry into
        // the next.
        AppActivity.noAds = false;
        server.stop();
        System.clearProperty("sdk_server");
    }

    @Test
    public void bannerShowsAtTheBottomOnceHidesAndShowsAFreshOneAgain() throws Exception {
        AppActivity activity = start(ad("GP", "banner", "gp-banner"));
        // Child 1 of the content view is the ad root, and child 0 holds the game view.
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(1, server.calls("/api/sdk.ad.requestAds"));
        assertEquals(View.GONE, root.getVisibility());

        JniService.showAD(1, "main");
        JniService.showAD(2, "main");
        settle();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1, root.getChildCount());
        View banner = root.getChildAt(0);
        int screenHeight = DisplayUtil.getScreenMetrics(activity).y;
        // The banner sits at the bottom, so its top margin is the screen height less 50 dp; for
        // example, a 1920 px screen at density 3 gives 1920 - 150 = 1770.
        assertEquals(screenHeight - DisplayUtil.dip2px(activity, 50),
                ((LinearLayout.LayoutParams) banner.getLayoutParams()).topMargin);

        JniService.closeAD(1);
        settle();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(0, root.getChildCount());

        JniService.showAD(1, "main");
        settle();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1, root.getChildCount());
        assertTrue(root.getChildAt(0) != banner);
    }

    @Test
    public void interstitialOfTheNextNetworkServesWhenTheFirstFailsAndIsLoadedAgain() throws Exception {
        start(ad("GP", "interest", ""), ad("FB", "interest", "fb-ins"));
        JniService.showAD(3, "level");
        settle();
        // The GP entry has an empty ad id and fails with code 1, so the next network, FB, loads,
        // shows and closes the interstitial.
        assertEquals(List.of("GP:interest:error:1", "FB:interest:load:0", "FB:interest:show:0",
                "FB:interest:close:0"), lastUploaded(4));

        JniService.showAD(3, "level");
        settle();
        // The second show again ends with FB's load, show and close, so FB was loaded anew after
        // closing.
        assertEquals(List.of("FB:interest:load:0", "FB:interest:show:0", "FB:interest:close:0"), lastUploaded(3));
    }

    @Test
    public void rewardedVideoIsReportedLoadedAndRewardsTheGameEachTimeItIsShown() throws Exception {
        for (String platform : new String[]{"FB", "AL"}) {
            start(ad(platform, "reward", "reward-1"));
            for (int shown = 0; shown < 2; shown++) {
                JniService.isTodayVideoOver();
                JniService.showAD(4, "shop");
                settle();
            }
            assertEquals(platform, List.of("isHaveVideo(true)", "onVideoAdReward(4,1,reward-1)",
                    "isHaveVideo(true)", "onVideoAdReward(4,1,reward-1)"), ShadowJniService.CALLS);
            // Stopped inside the loop so the next platform's start gets a fresh server and
            // property.
            stop();
        }
    }

    @Test
    public void withoutRewardedVideoTheGameHearsNoneAndNothingShows() throws Exception {
        start(ad("GP", "banner", "gp-banner"));
        JniService.showAD(4, "shop");
        JniService.isTodayVideoOver();
        settle();
        assertEquals(List.of("isHaveVideo(false)"), ShadowJniService.CALLS);
    }

    @Test
    public void noAdsStopsBannersAndInterstitialsButNotRewardedVideos() throws Exception {
        AppActivity activity = start(ad("GP", "banner", "gp-banner"), ad("FB", "interest", "fb-ins"),
                ad("FB", "reward", "fb-reward"));
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        JniService.noAds();
        settle();
        JniService.showAD(1, "main");
        JniService.showAD(3, "level");
        JniService.showAD(4, "shop");
        settle();
        assertEquals(0, root.getChildCount());
        assertFalse(lastUploaded(20).contains("FB:interest:show:0"));
        // Rewarded video still pays out under noAds, while the banner root stays empty and no FB
        // interstitial show is uploaded.
        assertEquals(List.of("onVideoAdReward(4,1,fb-reward)"), ShadowJniService.CALLS);
    }

    @Test
    public void eventsStayQueuedWhileTheServerIsDownAndGoOutOnceItIsBack() throws Exception {
        start(ad("FB", "interest", "fb-ins"));
        int port = server.port();
        server.stop();
        JniService.showAD(3, "level");
        settle();

        // Restarts on the same port so the address already held in sdk_server works again.
        server = SdkServer.start(port, adList);
        JniService.showAD(3, "level");
        settle();
        assertEquals(List.of("FB:interest:load:0", "FB:interest:show:0", "FB:interest:close:0",
                "FB:interest:load:0", "FB:interest:show:0", "FB:interest:close:0"), lastUploaded(6));
        // The new server took one upload call yet holds all six events from both rounds, so events
        // queued while it was down went out together with the new ones.
        assertEquals(1, server.calls("/api/sdk.ad.uploadResult"));
    }
}
