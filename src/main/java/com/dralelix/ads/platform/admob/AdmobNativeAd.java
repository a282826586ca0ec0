/*
 * Loads an Admob native ad, which arrives as either an app-install ad or a content ad, and builds
 * an Admob ad view around it for a caller's NativeView to host. onLoad sets up an AdLoader whose
 * two callbacks fill the matching view type with default image, icon, headline and body views.
 * upDateNativeAdView later merges the caller's own views into that Admob view, and detachAd
 * destroys whichever views exist. Throughout, a type of 1 requests image URLs instead of loaded
 * images and skips building the main image and icon views.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

import java.util.List;

public class AdmobNativeAd extends AbstractNativeAd {
    /**
     * upDateNativeAdView checks appInstallAdView first, so if both ad views are set the
     * app-install one is used and the content one is ignored.
     */
    private NativeAppInstallAdView appInstallAdView;
    private NativeContentAdView contentAdView;
    /**
     * The loaded ads are kept so that upDateNativeAdView can bind them again after the caller's
     * views are registered.
     */
    private NativeAppInstallAd appInstallAd;
    private NativeContentAd contentAd;
    /**
     * Default child views created by the fill methods and handed to the NativeView when it has
     * none of its own; with type 1, mainImageView and iconView are not rebuilt and keep any
     * earlier value or stay null.
     */
    private ImageView mainImageView;
    private ImageView iconView;
    private TextView bodyView;
    private TextView headlineView;
    /**
     * Receives load failures and the other lifecycle events from the AdLoader and forwards them to
     * this object.
     */
    private AdmobAdListener listener = new AdmobAdListener(this);

    AdmobNativeAd(String adShowType, String platformName) {
        super(adShowType, platformName);

    }


    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void onAttachToScreen(Context context) {

    }

    @Override
    public void onLoad(String id, final int type) {
        if (AdmobConfig.debug) {
            Log.e(AdmobConfig.logTag, "|GP|开始加载|" + getAdShowType() + "|" + getAdID());
        }

        AdLoader.Builder builder = new AdLoader.Builder(mContext, id);
        // The SDK calls only the callback for the format it returns, and that callback builds the
        // view for that format alone.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                if (AdmobConfig.debug) {
                    Log.e(AdmobConfig.logTag, "onAppInstallAdLoaded");
                }
                fillAppInstallView(nativeAppInstallAd, type);
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                if (AdmobConfig.debug) {
                    Log.e(AdmobConfig.logTag, "onContentAdLoaded");
                }

                fillContentView(nativeContentAd, type);

            }
        });
        // With type 1 the SDK returns image URLs rather than drawables; the fill methods match
        // this by not reading drawables for type 1.
        boolean returnUrlsForImageAssets = type == 1;
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(returnUrlsForImageAssets).build());
        AdLoader adLoader = builder.withAdListener(listener).build();
        AdRequest request = new AdRequest.Builder().build();
        // Nothing is shown here; the views exist only after a callback runs, so an
        // upDateNativeAdView call made before then does nothing because both ad views are still
        // null.
        adLoader.loadAd(request);

    }

    /**
     * Caller views win. Each non-null view from nativeView is registered with the Admob view and
     * added as its child, and the ad is bound again after them; otherwise the default view built
     * by the fill method is handed back to nativeView.
     */
    @Override
    public void upDateNativeAdView(NativeView nativeView, int type) {
        // Example with type 1 and a NativeView that has only a headline view: the app-install view
        // is added, body falls back to bodyView, the caller headline is registered and added, no
        // icon is handed back, the ad is bound, and the method returns without a main image.
        if (appInstallAdView != null) {
            // The Admob view fills nativeView, and caller views are then added inside the Admob
            // view, not directly to nativeView.
            nativeView.addView(appInstallAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (nativeView.getBodyView() != null) {
                appInstallAdView.setBodyView(nativeView.getBodyView());
                // Android's addView throws IllegalStateException for a child that already has a
                // parent, so caller views must not be attached anywhere before this call.
                appInstallAdView.addView(nativeView.getBodyView());
            } else {
                nativeView.setBodyView(bodyView);
            }
            if (nativeView.getHeadlineView() != null) {
                appInstallAdView.setHeadlineView(nativeView.getHeadlineView());
                appInstallAdView.addView(nativeView.getHeadlineView());
            } else {
                nativeView.setHeadlineView(headlineView);
            }
            if (nativeView.getIconView() != null) {
                appInstallAdView.setIconView(nativeView.getIconView());
                appInstallAdView.addView(nativeView.getIconView());
            } else {
                // With type 1 no default icon view was built for this ad, so nothing is handed
                // back.
                if (type != 1) {
                    nativeView.setIconView(iconView);
                }
            }
            // The ad is bound after the text and icon views are registered; if a caller image view
            // is registered next, the ad is bound again so that view is picked up.
            appInstallAdView.setNativeAd(appInstallAd);
            if (nativeView.getMainImageView() != null) {
                appInstallAdView.setImageView(nativeView.getMainImageView());
                appInstallAdView.addView(nativeView.getMainImageView());
                appInstallAdView.setNativeAd(appInstallAd);
                return;
            } else {
                // Type 1 stops here because no default main image was built; other types fall
                // through and hand back mainImageView.
                if (type == 1) {
                    return;
                }
            }
            nativeView.setMainImageView(mainImageView);
        } else if (contentAdView != null) {
            nativeView.addView(contentAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (nativeView.getBodyView() != null) {
                contentAdView.setBodyView(nativeView.getBodyView());
                contentAdView.addView(nativeView.getBodyView());
            } else {
                nativeView.setBodyView(bodyView);
            }
            if (nativeView.getHeadlineView() != null) {
                contentAdView.setHeadlineView(nativeView.getHeadlineView());
                contentAdView.addView(nativeView.getHeadlineView());
            } else {
                nativeView.setHeadlineView(headlineView);
            }
            if (nativeView.getIconView() != null) {
                // Content ads expose a logo rather than an icon, so the icon slot maps to
                // setLogoView.
                contentAdView.setLogoView(nativeView.getIconView());
                contentAdView.addView(nativeView.getIconView());
            } else {
                if (type != 1) {
                    nativeView.setIconView(iconView);
                }
            }
            contentAdView.setNativeAd(contentAd);
            if (nativeView.getMainImageView() != null) {
                contentAdView.setImageView(nativeView.getMainImageView());
                contentAdView.addView(nativeView.getMainImageView());
                contentAdView.setNativeAd(contentAd);
                return;
            } else {
                if (type == 1) {
                    return;
                }
            }
            nativeView.setMainImageView(mainImageView);
        }
    }


    /**
     * Builds a new NativeAppInstallAdView holding a DefaltNativeView and registers each child with
     * both, so the Admob view tracks the same views that the default layout displays; the new view
     * replaces any earlier appInstallAdView.
     */
    private void fillAppInstallView(NativeAppInstallAd ad, int type) {

        appInstallAdView = new NativeAppInstallAdView(mContext);
        DefaltNativeView defaltNativeView = new DefaltNativeView(mContext);
        appInstallAdView.addView(defaltNativeView);
        if (type != 1) {
            mainImageView = new ImageView(mContext);
            appInstallAdView.setImageView(mainImageView);
            List<NativeAd.Image> images = ad.getImages();
            // Only the first image is used; an empty list leaves the main image view blank but
            // still registered.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            defaltNativeView.setMainImageView(mainImageView);
            iconView = new ImageView(mContext);
            NativeAd.Image icon = ad.getIcon();
            // A missing icon is logged and the empty iconView is registered with neither view,
            // though it stays in the field and upDateNativeAdView may still hand it out.
            if (null != icon) {
                iconView.setImageDrawable(icon.getDrawable());
                appInstallAdView.setIconView(iconView);
                defaltNativeView.setIconView(iconView);
            } else {
                Log.e(AdmobConfig.logTag, "AdmobNative|error|icon is null");
            }
        }

        headlineView = new TextView(mContext);
        headlineView.setText(ad.getHeadline());
        appInstallAdView.setHeadlineView(headlineView);
        defaltNativeView.setHeadlineView(headlineView);
        bodyView = new TextView(mContext);
        bodyView.setText(ad.getBody());
        appInstallAdView.setBodyView(bodyView);
        defaltNativeView.setBodyView(bodyView);

        // The ad is bound last so that every asset view is registered first, then kept for
        // rebinding in upDateNativeAdView.
        appInstallAdView.setNativeAd(ad);
        appInstallAd = ad;

    }


    /**
     * Mirrors fillAppInstallView for content ads, using the ad's logo where the app-install path
     * uses its icon, and replacing any earlier contentAdView.
     */
    private void fillContentView(NativeContentAd ad, int type) {

        contentAdView = new NativeContentAdView(mContext);

        DefaltNativeView defaltNativeView = new DefaltNativeView(mContext);
        contentAdView.addView(defaltNativeView);
        if (type != 1) {
            mainImageView = new ImageView(mContext);
            contentAdView.setImageView(mainImageView);
            List<NativeAd.Image> images = ad.getImages();
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            defaltNativeView.setMainImageView(mainImageView);
            iconView = new ImageView(mContext);
            NativeAd.Image logo = ad.getLogo();
            if (null != logo) {
                iconView.setImageDrawable(logo.getDrawable());
                contentAdView.setLogoView(iconView);
                defaltNativeView.setIconView(iconView);
            } else {
                Log.e(AdmobConfig.logTag, "AdmobNative|error|logo is null");
            }
        }

        headlineView = new TextView(mContext);
        headlineView.setText(ad.getHeadline());
        contentAdView.setHeadlineView(headlineView);
        defaltNativeView.setHeadlineView(headlineView);
        bodyView = new TextView(mContext);
        bodyView.setText(ad.getBody());
        contentAdView.setBodyView(bodyView);
        defaltNativeView.setBodyView(bodyView);

        contentAdView.setNativeAd(ad);
        contentAd = ad;

    }

    @Override
    public void detachAd() {
        // Children are removed and each view destroyed before its reference is cleared.
        if (appInstallAdView != null) {
            appInstallAdView.removeAllViews();
            appInstallAdView.destroy();
            appInstallAdView = null;
            appInstallAd = null;
        }
        if (contentAdView != null) {
            contentAdView.removeAllViews();
            contentAdView.destroy();
            contentAdView = null;
            contentAd = null;
        }
        super.detachAd();
    }
}
