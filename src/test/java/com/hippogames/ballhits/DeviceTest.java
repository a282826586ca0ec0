/*
 * Checks device calls through JniService after a full game start: vibration reaches the shadow
 * vibrator, and the language the game is told follows the locale Robolectric runs with.
 */
package com.hippogames.ballhits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test
    public void vibrateRunsTheVibratorForTheGivenTime() {
        AppActivity activity = Game.start();
        JniService.vibrate(200);
        Game.idle();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // Both the vibration itself and its 200 ms length are read back from the shadow.
        assertEquals(200, vibrator.getMilliseconds());
    }

    @Test
    public void englishIsReportedAsZero() {
        Game.start();
        JniService.getLocalLanguage();
        Game.idle();
        // Robolectric's default English locale is reported to the game as 0.
        assertEquals(Arrays.asList("sendLocalLanguage(0)"), ShadowJniService.CALLS);
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseIsReportedAsOne() {
        Game.start();
        JniService.getLocalLanguage();
        Game.idle();
        assertEquals(Arrays.asList("sendLocalLanguage(1)"), ShadowJniService.CALLS);
    }
}
