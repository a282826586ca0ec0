/*
 * Stand-in for Google Play Billing's client (the real one talks to the Play Store): it connects at
 * once and answers unpaid: a purchase ends not bought and nothing is owned. Only a test's own call
 * (setPaysForTest, setOwnedForTest) makes a purchase go through or an item owned. Each answer is
 * written to android.util.Log under the tag "BillingClient".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static final String TAG = "BillingClient";
    private static boolean paysForTest;
    private static final Set<String> owned = new LinkedHashSet<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    /** Test-only: whether purchases go through from now on (false is the store's answer here). */
    public static void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    /** Test-only: the in-app items owned from now on. */
    public static void setOwnedForTest(String... skus) {
        owned.clear();
        Collections.addAll(owned, skus);
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, where the library's builder keeps it to reach the Play
     * Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // This stub answers at once on the caller's thread, always with OK, where the library
        // binds to the Play Store service and reports the outcome later.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSku();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paysForTest) {
                owned.add(sku);
                Log.i(TAG, "purchase " + sku + ": bought");
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(sku));
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            } else {
                Log.i(TAG, "purchase " + sku + ": not bought");
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        // The type asked for is ignored in this stub, so every owned item is listed, where the
        // library lists only items of that type.
        for (String sku : owned) {
            purchases.add(new Purchase(sku));
        }
        Log.i(TAG, "owned " + owned);
        return new Purchase.PurchasesResult(BillingResponseCode.OK, purchases);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
