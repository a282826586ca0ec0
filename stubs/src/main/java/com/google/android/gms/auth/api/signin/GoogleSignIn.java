/*
 * Stand-in for Google Sign-In (the real one signs in to a Google account): a local account is
 * signed in unless GoogleSignInClient.signOut was called; that state is kept in the app's
 * SharedPreferences "play_games".
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {
    static SharedPreferences state(Context context) {
        return context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * A fresh install counts as signed in here; Google Sign-In gives null until the user signs in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return state(context).getBoolean("signed_out", false) ? null : new GoogleSignInAccount("local player");
    }
}
