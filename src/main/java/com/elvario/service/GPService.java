/*
 * Connects the game to Google Play. Purchases go through a BillingClient that is built lazily;
 * whenConnected opens its connection on demand before running the requested step. Each purchase
 * result returns through onPurchasesUpdated, which matches it against the SKU that onPay
 * remembered, and outcomes reach the native game through JniService on the GL thread. Achievement
 * and leaderboard calls first look up the last signed-in Play Games account and only log when
 * there is none. Their ids are picked by a 1-based index from comma lists read through
 * PropertyService, and every call needs JniService.activity to have been set.
 */
package com.elvario.service;

import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dralelix.debug.Console;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Google Play: in-app purchases through Play Billing, the store page, and Play Games' achievements
 * and leaderboards. payId and rType are 1-based indexes into the config's comma lists.
 */
public class GPService implements PurchasesUpdatedListener {
    private static final String TAG = "GPService";
    /**
     * Request codes passed to startActivityForResult, so a result from the achievements screen can
     * be told apart from one from the leaderboards screen.
     */
    private static final int RC_ACHIEVEMENTS = 9003;
    private static final int RC_LEADERBOARDS = 9004;
    /**
     * The single shared instance, created by the first getInstance call and returned by every
     * later one.
     */
    private static GPService gpService;
    /**
     * Built on first use in whenConnected, with this object as the purchase listener, and reused
     * for every later billing call.
     */
    private BillingClient billingClient;
    /**
     * The SKU of the purchase last started by onPay; onPurchasesUpdated looks for it among the
     * returned purchases, and a new onPay replaces it.
     */
    private String payingSku;

    public static GPService getInstance() {
        if (gpService == null) {
            gpService = new GPService();
        }
        return gpService;
    }

    /** Runs action once billing is connected, else onFailure (when given). */
    private void whenConnected(final Runnable action, final Runnable onFailure) {
        // The client is created here rather than in a constructor, so JniService.activity only has
        // to be set by the time of the first billing call.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(JniService.activity.getApplicationContext())
                    .setListener(this).enablePendingPurchases().build();
        }
        // A connected client runs the action at once on the calling thread; otherwise the action
        // runs later from the setup callback.
        if (billingClient.isReady()) {
            action.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Any setup response other than OK counts as failure and runs onFailure, which
                // ends in payFailed when onPay made the call.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    action.run();
                } else {
                    Console.logE(TAG, "billing setup failed: " + result.getResponseCode());
                    if (onFailure != null) {
                        onFailure.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The disconnect is only logged; isReady then returns false, so the next
                // whenConnected call starts a new connection.
                Console.logE(TAG, "billing disconnected");
            }
        });
    }

    /**
     * Reports a failed payment to the game, posted to the GL thread because billing callbacks
     * arrive on the Android UI thread.
     */
    private void payFailed() {
        JniService.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JniService.payFail();
            }
        });
    }

    /**
     * Starts buying the SKU at the 1-based payId in JniService.iapId, so payId 1 buys iapId[0]; a
     * payId of 0 or one past the array's end throws ArrayIndexOutOfBoundsException. The outcome
     * arrives later in onPurchasesUpdated, or as payFailed when the connection or the flow launch
     * fails.
     */
    public void onPay(int payId) {
        final String sku = JniService.iapId[payId - 1];
        // Stored before connecting, so the purchase result can be matched to this request
        // whichever path runs the flow.
        payingSku = sku;
        whenConnected(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku).setType(BillingClient.SkuType.INAPP).build();
                BillingResult result = billingClient.launchBillingFlow(JniService.activity, params);
                // A non-OK launch result means the purchase screen did not start, and the game is
                // told of the failure right away.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    payFailed();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                payFailed();
            }
        });
    }

    /**
     * Only an OK result whose list holds a purchase with the remembered SKU counts as success. The
     * early return after paySucJni makes the game hear exactly one outcome. A cancelled flow, an
     * error code, a null list or a list of only other SKUs all end in payFailed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(payingSku)) {
                    Console.logI(TAG, "bought " + payingSku);
                    JniService.paySucJni();
                    return;
                }
            }
        }
        Console.logI(TAG, "not bought " + payingSku + ": " + result.getResponseCode());
        payFailed();
    }

    /**
     * Tells the game about each in-app item already owned with one JniService.isGiftBuy call per
     * purchase on the GL thread; a failed connection or a failed query reports nothing.
     */
    public void queryInventory() {
        whenConnected(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult owned = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (owned.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // An empty list makes no isGiftBuy calls.
                for (Purchase purchase : owned.getPurchasesList()) {
                    Console.logI(TAG, "owned " + purchase.getSku());
                    JniService.activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JniService.isGiftBuy();
                        }
                    });
                }
            }
        }, null);
    }

    /**
     * Opens this app's Play Store page through the market scheme, using the installed package name
     * as the id.
     */
    public void launchMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + JniService.activity.getPackageName()));
        JniService.activity.startActivity(intent);
    }

    /** The id at the 1-based rType in the config's comma list under key. */
    private static String configId(String key, int rType) {
        // For example, a property a1,b2,c3 with rType 2 gives b2. A key missing from the file
        // makes getPropertie return null and split throw NullPointerException, and an rType beyond
        // the list's length throws ArrayIndexOutOfBoundsException.
        return PropertyService.getInstance().getPropertie(key).split(",")[rType - 1];
    }

    /** The signed-in Play Games account, or null (logged) when the player has not signed in. */
    private static GoogleSignInAccount account() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(JniService.activity);
        if (account == null) {
            Console.logE(TAG, "not signed in to Play Games");
        }
        return account;
    }

    /**
     * Waits for the task that builds the screen's intent, then starts that intent for a result
     * with requestCode; a failed task shows nothing. Binding the listener to the activity removes
     * it when the activity stops.
     */
    private static void startScreen(Task<Intent> screen, final int requestCode) {
        screen.addOnCompleteListener(JniService.activity, new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(Task<Intent> task) {
                if (task.isSuccessful()) {
                    JniService.activity.startActivityForResult(task.getResult(), requestCode);
                }
            }
        });
    }

    /**
     * Shows the achievements screen; without a signed-in account nothing is shown and account()
     * has already logged why.
     */
    public void showAchievements() {
        GoogleSignInAccount account = account();
        if (account != null) {
            startScreen(Games.getAchievementsClient(JniService.activity, account).getAchievementsIntent(), RC_ACHIEVEMENTS);
        }
    }

    /**
     * Unlocks the achievement whose id sits at the 1-based rType in the achievementID list,
     * without waiting for or checking the result.
     */
    public void googleAcheievementUnlock(int rType) {
        GoogleSignInAccount account = account();
        if (account != null) {
            Games.getAchievementsClient(JniService.activity, account).unlock(configId("achievementID", rType));
        }
    }

    /**
     * Shows all leaderboards in one screen, and only for a signed-in player.
     */
    public void openLeaderboards() {
        GoogleSignInAccount account = account();
        if (account != null) {
            startScreen(Games.getLeaderboardsClient(JniService.activity, account).getAllLeaderboardsIntent(), RC_LEADERBOARDS);
        }
    }

    /**
     * Submits rScore to the leaderboard whose id sits at the 1-based rType in the leaderboardID
     * list, without waiting for the result.
     */
    public void submitScore(int rType, int rScore) {
        GoogleSignInAccount account = account();
        if (account != null) {
            Games.getLeaderboardsClient(JniService.activity, account).submitScore(configId("leaderboardID", rType), rScore);
        }
    }
}
