/*
 * Stand-in for Google Sign-In's client: silentSignIn gives the local account unless signOut was
 * called, and then fails as the real one does when the user must sign in with UI.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        Log.i("GoogleSignIn", "silentSignIn " + (account == null ? "failed: sign-in required" : account.getDisplayName()));
        // Fails with IllegalStateException; Google Sign-In fails with an ApiException whose status
        // code is SIGN_IN_REQUIRED.
        return account == null ? new Task<>(null, new IllegalStateException("sign-in required"))
                : new Task<>(account, null);
    }

    public Task<Void> signOut() {
        GoogleSignIn.state(activity).edit().putBoolean("signed_out", true).commit();
        Log.i("GoogleSignIn", "signOut");
        return new Task<>(null, null);
    }
}
