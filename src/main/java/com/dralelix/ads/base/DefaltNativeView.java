/*
 * A NativeView that places its views itself: every setter stores the view through the base class
 * and then rebuilds one vertical LinearLayout, the only child of this frame, from all four views.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays the four views out in a column: headline, icon, body, main image.
 */
public class DefaltNativeView extends NativeView {
    /**
     * Added once in the constructor; layoutViews empties and refills it but never replaces it.
     */
    private final LinearLayout column;

    public DefaltNativeView(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    @Override
    public void setBodyView(View bodyView) {
        super.setBodyView(bodyView);
        layoutViews();
    }

    @Override
    public void setHeadlineView(View headlineView) {
        super.setHeadlineView(headlineView);
        layoutViews();
    }

    @Override
    public void setIconView(View iconView) {
        super.setIconView(iconView);
        layoutViews();
    }

    @Override
    public void setMainImageView(View mainImageView) {
        super.setMainImageView(mainImageView);
        layoutViews();
    }

    private void layoutViews() {
        // Rebuilt on each setter, so the order is always headline, icon, body, main image,
        // whatever order the calls come in; e.g. setting body then headline puts the headline on
        // top, and views still null are skipped.
        column.removeAllViews();
        for (View view : new View[]{getHeadlineView(), getIconView(), getBodyView(), getMainImageView()}) {
            if (view != null) {
                column.addView(view);
            }
        }
    }
}
