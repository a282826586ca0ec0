/*
 * Stand-in for AdMob's (Google Mobile Ads) native ad: its headline, body, images and small image
 * (the app-install ad's icon, the content ad's logo).
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final List<Image> images;
    final Image smallImage;

    NativeAd(String headline, String body, List<Image> images, Image smallImage) {
        this.headline = headline;
        this.body = body;
        this.images = images;
        this.smallImage = smallImage;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Only a drawable here; AdMob's Image also gives the asset's URI and scale.
     */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
