/*
 * Adds the one container that view-based ads draw into, so they share a single place on screen and
 * one detach path.
 */
package com.dralelix.ads.base;

import android.view.View;
import android.widget.LinearLayout;

/**
 * An ad shown as a view: banners add theirs to mRootView, the one container on the activity that
 * the SDK's front sets.
 */
public abstract class AbsBaseAdViewRealize extends AbsBaseAdRealize {
    /**
     * Static: every view ad uses the same container, and setRootView replaces it for all of them;
     * null until then.
     */
    protected static LinearLayout mRootView;

    public AbsBaseAdViewRealize(String adShowType, String platformName) {
        super(adShowType, platformName);
    }

    public static void setRootView(LinearLayout rootView) {
        mRootView = rootView;
    }

    /**
     * Empties and hides the container.
     */
    @Override
    public void detachAd() {
        // Before the front sets the container there is nothing to empty.
        if (mRootView != null) {
            mRootView.removeAllViews();
            mRootView.setVisibility(View.GONE);
        }
    }
}
