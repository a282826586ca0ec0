/*
 * Part of the Facebook Audience Network stand-in: answers each load as a network serving a test
 * ad does, on the main looper: loaded for a placement id, error 1203 for an empty one.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Supplier;

final class TestAdServer {
    static final int INVALID_PLACEMENT_ID = 1203;

    private TestAdServer() {
    }

    /** The listener is read when the answer runs, so it may be set after the load; a destroyed ad (no listener) gets none. */
    static void answer(Ad ad, Supplier<? extends AdListener> listener, Runnable onLoaded) {
        post(() -> {
            AdListener target = listener.get();
            if (target == null) {
                return;
            }
            if (TextUtils.isEmpty(ad.getPlacementId())) {
                target.onError(ad, new AdError(INVALID_PLACEMENT_ID, "Invalid placement id"));
            } else {
                onLoaded.run();
                target.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
