/*
 * Stores the four parts of a native ad behind getters and setters. Setting a view does not place
 * it in this frame, so a subclass such as DefaltNativeView, or the caller, lays the views out.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the four views of a native ad. The caller may set its own before the ad fills it.
 */
public class NativeView extends FrameLayout {
    /**
     * All four stay null until set; a setter given null clears the slot.
     */
    private View bodyView;
    private View headlineView;
    private View iconView;
    private View mainImageView;

    public NativeView(Context context) {
        super(context);
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }
}
