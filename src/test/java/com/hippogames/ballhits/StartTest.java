/*
 * Checks what a plain game start leaves behind: the logo view, the pay and coin tables JniService
 * holds, the answers its query methods give, and push results reaching the game.
 */
package com.hippogames.ballhits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsLogoAndReadsConfigUntilGameClosesLogo() {
        AppActivity activity = Game.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the game container, whose first child is the logo, and
        // the config arrays checked below are already filled during start.
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        ImageView logo = (ImageView) game.getChildAt(0);
        assertEquals("Ball Hits logo", logo.getContentDescription());
        assertArrayEquals(new String[] {"0.99", "1.99", "4.99"}, JniService.payPrice);
        assertEquals("com.hippogames.ballhits.coins300", JniService.iapId[1]);
        assertEquals("1000", JniService.coins[2]);

        // Closing the logo empties the game container.
        JniService.noticeCloseLogo();
        Game.idle();
        assertEquals(0, game.getChildCount());
    }

    @Test
    public void queriesAnswerFromManifestDeviceAndRemoteConfig() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        Game.start();
        assertEquals("googleplay", JniService.queryChannelId());
        // The device token comes back as the text "null" rather than a null reference, and a
        // missing remote config key answers "0".
        assertEquals("null", JniService.queryDeviceToken());
        assertEquals("a1b2c3", JniService.getMyDeviceId());
        assertEquals("3", JniService.getRemoteConfigStringValue("ad_interval"));
        assertEquals("0", JniService.getRemoteConfigStringValue("no_such_key"));
        assertEquals(1, JniService.getVersionCode());
    }

    @Test
    public void pushResultsReachTheGame() {
        Game.start();
        JniService.pushSuccess();
        JniService.pushFail();
        Game.idle();
        // pushSuccess and pushFail reach the game as shareSuccess and shareFail, in call order.
        assertEquals(Arrays.asList("shareSuccess()", "shareFail()"), ShadowJniService.CALLS);
    }
}
