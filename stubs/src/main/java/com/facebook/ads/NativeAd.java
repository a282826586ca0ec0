/*
 * Stand-in for Facebook Audience Network's NativeAd, serving a test ad: a title, a body, and a
 * cover image (320x180) and icon (64x64) of solid colours, which downloadAndDisplayImage shows with
 * no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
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

    /**
     * Fixed text whatever loads; Audience Network gives the served ad's own title and body.
     */
    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdBody() {
        return "Test ad for placement " + placementId;
    }

    public Image getAdCoverImage() {
        return new Image(Color.BLUE, 320, 180);
    }

    public Image getAdIcon() {
        return new Image(Color.RED, 64, 64);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(image.color);
        shape.setSize(image.width, image.height);
        imageView.setImageDrawable(shape);
    }

    public static class Image {
        private final int color;
        private final int width;
        private final int height;

        Image(int color, int width, int height) {
            this.color = color;
            this.width = width;
            this.height = height;
        }
    }
}
