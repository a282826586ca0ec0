/*
 * Stand-in for Facebook Audience Network's banner AdView: a plain FrameLayout serving a test ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TestAdServer.answer(this, () -> listener, () -> {
        });
    }

    public void destroy() {
        listener = null;
    }
}
