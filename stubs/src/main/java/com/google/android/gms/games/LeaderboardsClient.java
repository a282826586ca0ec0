/*
 * Stand-in for Play Games' leaderboards: a score is written to android.util.Log under the tag
 * "PlayGames"; the leaderboards screen is an intent with the action SHOW_LEADERBOARDS.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    LeaderboardsClient() {
    }

    public void submitScore(String id, long score) {
        Log.i("PlayGames", "submitScore " + id + " " + score);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new Intent(SHOW_LEADERBOARDS), null);
    }
}
