/*
 * Stand-in for Play Games' achievements: an unlock is written to android.util.Log under the tag
 * "PlayGames"; the achievements screen is an intent with the action SHOW_ACHIEVEMENTS.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    AchievementsClient() {
    }

    public void unlock(String id) {
        Log.i("PlayGames", "unlock " + id);
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent(SHOW_ACHIEVEMENTS), null);
    }
}
