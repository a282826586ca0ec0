/*
 * Game activity built on Cocos2dxActivity. onCreate records the device id, registers itself with
 * JniService, creates the Facebook and Firebase loggers and the remote config client, starts the
 * ad SDK, and lays a full-screen logo over the game. Other code reaches the loggers through the
 * getters, removes the overlay through closeLogo, and gets the Play Games sign-in result on the GL
 * thread through signInSilently.
 */
package com.hippogames.ballhits;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralelix.debug.Console;
import com.elvario.ad.HippoAdSdk;
import com.elvario.service.JniService;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up JniService, the analytics loggers and the ad SDK, and shows the logo
 * over the game view until the game calls JniService.noticeCloseLogo.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /** The device's ANDROID_ID. */
    public static String devideId;
    public static boolean noAds;
    private AppEventsLogger facebookLogger;
    private FirebaseAnalytics firebaseLogger;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first because the logo is added to mFrameLayout, which Cocos2dxActivity sets up
        // during its own onCreate.
        super.onCreate(savedInstanceState);
        devideId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Sets JniService.activity before anything that reads it, such as PropertyService and
        // GPService, and before the ad SDK starts.
        JniService.initWithActivity(this);
        facebookLogger = AppEventsLogger.newLogger(this);
        firebaseLogger = FirebaseAnalytics.getInstance(this);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        HippoAdSdk.getInstance().init(this);

        // A black, full-screen view with its image centred, added last so it covers the game view
        // until closeLogo removes it.
        logo = new ImageView(this);
        logo.setImageResource(R.drawable.logo);
        logo.setContentDescription(getString(R.string.logo));
        logo.setScaleType(ImageView.ScaleType.CENTER);
        logo.setBackgroundColor(Color.BLACK);
        mFrameLayout.addView(logo, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }

    public FirebaseAnalytics getFirebaseLogger() {
        return firebaseLogger;
    }

    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Changes the view tree, so it has to run on the UI thread; a second call finds no logo child
     * and changes nothing.
     */
    public void closeLogo() {
        mFrameLayout.removeView(logo);
        Console.logI(TAG, "logo closed");
    }

    /** Signs in to Google Play Games without UI; the game hears loginSuccess or loginFail. */
    public void signInSilently() {
        // DEFAULT_GAMES_SIGN_IN asks for the Play Games scope, and silentSignIn never shows a
        // prompt: it completes with a failure when it cannot sign the player in.
        GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
                .addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        // Both outcomes are posted to the GL thread because this listener, bound
                        // to the activity, runs on the UI thread.
                        if (task.isSuccessful()) {
                            Console.logI(TAG, "signed in to Play Games: " + task.getResult().getDisplayName());
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    JniService.loginSuccess();
                                }
                            });
                        } else {
                            Console.logI(TAG, "Play Games sign-in failed: " + task.getException().getMessage());
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    JniService.loginFail();
                                }
                            });
                        }
                    }
                });
    }
}
