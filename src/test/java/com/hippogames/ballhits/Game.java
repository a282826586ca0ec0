/*
 * Helpers shared by the game tests. start clears the recorded game calls before building the
 * activity through setup, so callbacks from an earlier test never appear, and then drains the main
 * looper once.
 */
package com.hippogames.ballhits;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvario.service.ShadowJniService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Play does, runs its threads, and reads what the stand-ins logged. */
class Game {
    static AppActivity start() {
        ShadowJniService.CALLS.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged, and the tests compare them as ordered
        // lists.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
