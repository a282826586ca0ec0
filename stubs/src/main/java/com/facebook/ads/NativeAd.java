/*
 * Stand-in for Facebook Audience Network's NativeAd, serving a test ad: a title, a body, and a
 * cover image and icon of solid colours, which downloadAndDisplayImage shows with no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdBody() {
        return "Test ad for placement " + placementId;
    }

    public Image getAdCoverImage() {
        return new Image(Color.BLUE);
    }

    public Image getAdIcon() {
        return new Image(Color.RED);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
