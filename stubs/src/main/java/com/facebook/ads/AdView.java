/*
 * Stand-in for Facebook Audience Network's banner AdView: a plain FrameLayout serving a test ad,
 * shown as a solid blue banner.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored in this stub, where the library's view asks for a banner of that size.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.rgb(0x18, 0x77, 0xF2));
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
