/*
 * Checks the Unity adapters under Robolectric, where the rewarded and interstitial ads made by one
 * engine share a single listener. Events are recorded as platform:showType:event, with UT as the
 * platform name the adapters report. The tests load and attach with the main looper drained
 * between steps, call the listener directly, or advance the looper clock to reach a timeout.
 */
package com.dralelix.ads.platform.unity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private AbsBaseAdRealize reward;
    private AbsBaseAdRealize interest;

    @Before
    public void setUp() {
        AbsBaseAdRealize.setAdEventListener((ad, event, code, message) ->
                events.add(ad.getPlatformName() + ":" + ad.getAdShowType() + ":" + event));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityAdEnginer enginer = new UnityAdEnginer();
        enginer.init(activity, "unityGame");
        reward = enginer.create("reward");
        reward.init(activity, "unityGame");
        interest = enginer.create("interest");
        interest.init(activity, "unityGame");
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoAndInterstitialLoadAndShowThroughTheOneListener() {
        reward.load("rewardedVideo", 0);
        idle();
        reward.onAttachToScreen(activity);
        idle();
        interest.load("video", 0);
        idle();
        interest.onAttachToScreen(activity);
        idle();
        // The rewarded video reports a video start and end between show and close, while the
        // interstitial reports only show and close.
        assertEquals(Arrays.asList("UT:reward:load", "UT:reward:show", "UT:reward:video_start",
                "UT:reward:video_end", "UT:reward:close",
                "UT:interest:load", "UT:interest:show", "UT:interest:close"), events);
    }

    @Test
    public void aSkippedRewardedVideoOnlyCloses() {
        // Sets the static rewardedMode by hand, because no rewarded show runs before the listener
        // is called directly; a skipped finish must then give close and no video_end.
        UnityAdListener.rewardedMode = true;
        UnityAdListener.getInstance(reward).onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("UT:reward:close"), events);
    }

    @Test
    public void aLoadErrorGoesToBothAdaptersAndTheTimeoutStillRuns() {
        interest.load("", 0);
        idle();
        // One failed load reaches both adapters through the shared listener, the reward adapter
        // first.
        assertEquals(Arrays.asList("UT:reward:error", "UT:interest:error"), events);
        // Advancing 30 seconds of looper time runs a delayed timeout task, which reports one more
        // error for the interstitial alone even though its load had already failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("UT:reward:error", "UT:interest:error", "UT:interest:error"), events);
    }
}
