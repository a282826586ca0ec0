/*
 * Checks that game events sent through JniService reach the Umeng, Facebook and Firebase agents,
 * read back from what each one logs under its tag once the main looper is drained. Game.start in
 * @Before gives each test a started activity.
 */
package com.hippogames.ballhits;

import static org.junit.Assert.assertEquals;

import com.elvario.service.JniService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    @Before
    public void start() {
        Game.start();
    }

    @Test
    public void levelEventsReachUmengFacebookAndFirebase() {
        JniService.onEvent(1003, "level_3", 0);
        JniService.onEvent(1004, "level_3", 0);
        JniService.onEvent(1005, "level_3", 0);
        Game.idle();
        // Codes 1003, 1004 and 1005 become start, fail and finish level for Umeng, while Facebook
        // logs a level achieved for all three and Firebase logs GA plus the code.
        assertEquals(Arrays.asList("startLevel level_3", "failLevel level_3", "finishLevel level_3"),
                Game.logs("UMGameAgent"));
        assertEquals(Collections.nCopies(3, "fb_mobile_level_achieved fb_level=level_3"), Game.logs("AppEventsLogger"));
        assertEquals(Arrays.asList("GA1003 fb_level=level_3", "GA1004 fb_level=level_3", "GA1005 fb_level=level_3"),
                Game.logs("FirebaseAnalytics"));
    }

    @Test
    public void metricTypesReachUmengAndBadOrEmptyNumsSendNothing() {
        JniService.onEvent(7, "50", 1);
        JniService.onEvent(7, "5", 2);
        JniService.onEvent(7, "12", 3);
        JniService.onEvent(7, "4", 5);
        JniService.onEvent(7, "lots", 3);
        JniService.onEvent(1003, "", 0);
        Game.idle();
        // The num text must parse as a number: 50 with type 1 gives pay, 5 with type 2 gives
        // bonus, 12 with type 3 gives buy, and 4 with type 5 gives setPlayerLevel. "lots" and the
        // empty level name send nothing.
        assertEquals(Arrays.asList("pay 7.0 50.0 2", "bonus 5.0 7", "buy 7 1 12.0", "setPlayerLevel 4"),
                Game.logs("UMGameAgent"));
    }

    @Test
    public void keyValueEventsAndPagesReachTheAgents() {
        // The string alternates key and value, so "mode,classic,skin,red" gives mode=classic and
        // skin=red.
        JniService.onEventNew(2001, "mode,classic,skin,red");
        JniService.onEventNewValue(2002, 7, "mode,classic");
        JniService.onUMPage(true, "menu");
        JniService.onPageStart("shop");
        JniService.onPageEnd("shop");
        JniService.onUMPage(false, "menu");
        Game.idle();
        assertEquals(Arrays.asList("onEvent 2001 {mode=classic, skin=red}"), Game.logs("UMGameAgent"));
        assertEquals(Arrays.asList("2001 mode=classic skin=red"), Game.logs("AppEventsLogger"));
        assertEquals(Arrays.asList("GA2001 mode=classic skin=red"), Game.logs("FirebaseAnalytics"));
        // Value events and both page pairs reach MobclickAgent in call order, with onUMPage true
        // and false acting as page start and end.
        assertEquals(Arrays.asList("onEventValue 2002 {mode=classic} 7", "onPageStart menu", "onPageStart shop",
                "onPageEnd shop", "onPageEnd menu"), Game.logs("MobclickAgent"));
    }

    @Test
    public void aKeyWithAnEmptyValueIsKeptAndALoneKeyIsLeftOut() {
        JniService.onEventNew(2003, "mode,");
        JniService.onEventNew(2004, "mode");
        JniService.onEventNewValue(2005, 7, "mode,classic,skin,");
        JniService.onEventNewValue(2006, 7, "mode");
        Game.idle();
        // A trailing comma keeps its key with an empty value, while a key with no comma after it
        // is dropped.
        assertEquals(Arrays.asList("onEvent 2003 {mode=}", "onEvent 2004 {}"), Game.logs("UMGameAgent"));
        assertEquals(Arrays.asList("onEventValue 2005 {mode=classic, skin=} 7", "onEventValue 2006 {} 7"),
                Game.logs("MobclickAgent"));
    }
}
