/*
 * Stand-in for AdMob's (Google Mobile Ads) AdLoader, loading a native test ad. A load answers on
 * the main looper: for an ad unit id, an app-install ad (a content ad when no app-install listener
 * is given) with a headline, a body and solid-colour images (a 320x180 image, a 64x64 icon), then
 * onAdLoaded; for an empty id, ERROR_CODE_INVALID_REQUEST.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final Builder b = builder;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(b.adUnitId)) {
                b.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            String headline = "Test ad";
            String body = "Test ad for ad unit " + b.adUnitId;
            List<NativeAd.Image> images = Collections.singletonList(image(Color.BLUE, 320, 180));
            if (b.appInstallListener != null) {
                // When both listeners are set, this stub always serves the app-install ad, while
                // AdMob may deliver either format.
                b.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(headline, body, images, image(Color.RED, 64, 64)));
            } else {
                b.contentListener.onContentAdLoaded(new NativeContentAd(headline, body, images, image(Color.RED, 64, 64)));
            }
            b.listener.onAdLoaded();
        });
    }

    /** Asked for URLs only, an image carries no drawable. */
    private NativeAd.Image image(int color, int width, int height) {
        boolean urlsOnly = builder.options != null && builder.options.returnUrlsForImageAssets;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setSize(width, height);
        return new NativeAd.Image(urlsOnly ? null : shape);
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener listener = new AdListener() {
        };
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
