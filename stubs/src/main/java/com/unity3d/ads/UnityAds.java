// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds): a network that serves a test ad.
// After initialize, a placement asked about with isReady is fetched: a non-empty id becomes ready
// (onUnityAdsReady), an empty one answers onUnityAdsError. Showing a ready placement plays it
// through: onUnityAdsStart, then onUnityAdsFinish(COMPLETED). Every callback is posted on the
// main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState {
        COMPLETED, SKIPPED
    }

    /** The stand-in reports no placement state changes. */
    public enum PlacementState {
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static IUnityAdsListener listener;
    private static final Set<String> readyPlacements = new HashSet<>();
    private static final Set<String> fetching = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener,
                                  boolean testMode) {
        // Ignores gameId, activity and testMode, which the real SDK initializes with.
        listener = adsListener;
    }

    /**
     * True for a fetched placement; otherwise, once initialized, the placement is fetched and the
     * listener told of the outcome.
     */
    public static boolean isReady(final String placementId) {
        if (readyPlacements.contains(placementId)) {
            return true;
        }
        // Fetching starts on the first isReady call here; the real SDK loads placements on its own
        // after initialize.
        if (listener != null && fetching.add(placementId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    fetching.remove(placementId);
                    if (placementId == null || placementId.isEmpty()) {
                        listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no placement id");
                    } else {
                        readyPlacements.add(placementId);
                        listener.onUnityAdsReady(placementId);
                    }
                }
            });
        }
        return false;
    }

    public static void show(Activity activity, final String placementId) {
        if (!readyPlacements.contains(placementId)) {
            return;
        }
        final IUnityAdsListener shownTo = listener;
        post(new Runnable() {
            @Override
            public void run() {
                shownTo.onUnityAdsStart(placementId);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                // Always COMPLETED here; the real SDK may also report SKIPPED or ERROR.
                shownTo.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
