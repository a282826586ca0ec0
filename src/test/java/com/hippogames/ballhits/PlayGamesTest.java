/*
 * Checks rating and Play Games actions through JniService. rate opens the store page for this
 * app's package. Sign-in state decides whether achievements, scores and the leaderboard and
 * achievement screens reach Play Games, which is read back from the PlayGames log tag and the
 * activity's started intents.
 */
package com.hippogames.ballhits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvario.service.JniService;
import com.elvario.service.ShadowJniService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    @Test
    public void rateOpensThisAppsStorePage() {
        AppActivity activity = Game.start();
        JniService.rate();
        Game.idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.hippogames.ballhits", market.getDataString());
    }

    @Test
    public void signedInPlayerReachesPlayGamesWithTheConfigIds() {
        AppActivity activity = Game.start();
        JniService.signInSilently();
        // Achievement 2 and leaderboard 1 are expected to map to the config ids
        // achievement_level_10 and leaderboard_high_score.
        JniService.unlockAchievement(2);
        JniService.submitScoreToGP(1, 420);
        JniService.openGoogleAchievement();
        JniService.openGPLeaderboards();
        Game.idle();
        assertEquals(Arrays.asList("loginSuccess()"), ShadowJniService.CALLS);
        assertEquals(Arrays.asList("unlock achievement_level_10", "submitScore leaderboard_high_score 420"),
                Game.logs("PlayGames"));
        ShadowActivity screen = shadowOf(activity);
        // Each getNextStartedActivity call takes one of the two started intents, so both screens
        // must have been opened.
        assertEquals(LeaderboardsClient.SHOW_LEADERBOARDS, screen.getNextStartedActivity().getAction());
        assertEquals(AchievementsClient.SHOW_ACHIEVEMENTS, screen.getNextStartedActivity().getAction());
    }

    @Test
    public void signedOutPlayerGetsLoginFailAndNothingReachesPlayGames() {
        AppActivity activity = Game.start();
        // Signing out first makes the silent sign-in fail; after that every Play Games call is
        // dropped and no screen opens.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        JniService.signInSilently();
        JniService.unlockAchievement(1);
        JniService.openGPLeaderboards();
        Game.idle();
        assertEquals(Arrays.asList("loginFail()"), ShadowJniService.CALLS);
        assertEquals(Collections.emptyList(), Game.logs("PlayGames"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
