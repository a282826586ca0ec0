/*
 * Robolectric tests for AdMob ads built through AdmobAdEnginer. Each test loads one ad type, idles
 * the main looper so the callbacks run, and checks the events the ad reports through the shared
 * static listener, recorded as event:code:message strings. Banners go into a LinearLayout set as
 * the shared root view, and native ads are checked through the views they fill in a NativeView.
 */
package com.dralelix.ads.platform.admob;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.NativeView;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        AbsBaseAdViewRealize.setRootView(root);
        // The listener is static and replaced in every setUp, so only this test's events reach the
        // list.
        AbsBaseAdRealize.setAdEventListener((ad, event, code, message) -> events.add(event + ":" + code + ":" + message));
    }

    /**
     * Initialises the engine and the ad with the same app id before loading, and passes loadType
     * through; the native tests show that loadType changes which views get filled.
     */
    private AbsBaseAdRealize load(String type, String unit, int loadType) {
        AdmobAdEnginer enginer = new AdmobAdEnginer();
        enginer.init(activity, "app-1");
        AbsBaseAdRealize ad = enginer.create(type);
        ad.init(activity, "app-1");
        ad.load(unit, loadType);
        idle();
        return ad;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Attaching shows the ad, and idling lets the show and close callbacks run before the full
     * list, load event included, is compared.
     */
    private void showAndClose(AbsBaseAdRealize ad, String... expected) {
        ad.onAttachToScreen(activity);
        idle();
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        showAndClose(load("interest", "unit-i", 0), "load:0:unit-i", "show:0:unit-i", "close:0:unit-i");
    }

    @Test
    public void rewardedVideoGivesItsRewardAsPlayEnd() {
        // The reward's type and amount are appended to the video_end message, giving
        // unit-r|coins|10.
        showAndClose(load("reward", "unit-r", 0), "load:0:unit-r", "show:0:unit-r", "video_start:0:unit-r",
                "video_end:0:unit-r|coins|10", "close:0:unit-r");
    }

    @Test
    public void bannerGoesToTheRootAndDetachRemovesIt() {
        AbsBaseAdRealize ad = load("banner", "unit-b", 0);
        // A banner reports no close event; it stays in the root until detachAd takes it out.
        showAndClose(ad, "load:0:unit-b", "show:0:unit-b");
        assertEquals(1, root.getChildCount());
        assertEquals(View.VISIBLE, root.getVisibility());
        ad.detachAd();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void emptyAdUnitIdGivesInvalidRequest() {
        load("interest", "", 0);
        load("reward", "", 0);
        // Both types fail with the invalid-request code and the message onAdFailedToLoad, and
        // neither reports a load.
        String error = "error:" + AdRequest.ERROR_CODE_INVALID_REQUEST + ":onAdFailedToLoad";
        assertEquals(Arrays.asList(error, error), events);
    }

    @Test
    public void nativeAdFillsTheViewsTheCallerLeftEmpty() {
        AbstractNativeAd ad = (AbstractNativeAd) load("native", "unit-n", 0);
        assertEquals(Arrays.asList("load:0:unit-n"), events);
        NativeView view = new NativeView(activity);
        // With loadType 0 the ad creates the headline, body, icon and main image views that the
        // empty NativeView lacks.
        ad.upDateNativeAdView(view, 0);
        assertEquals("Test ad", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Test ad for ad unit unit-n", ((TextView) view.getBodyView()).getText().toString());
        assertTrue(((ImageView) view.getIconView()).getDrawable().getIntrinsicWidth() > 0);
        assertTrue(((ImageView) view.getMainImageView()).getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void nativeAdOfType1KeepsCallerViewsAndMakesNoImages() {
        AbstractNativeAd ad = (AbstractNativeAd) load("native", "unit-n", 1);
        NativeView view = new NativeView(activity);
        TextView headline = new TextView(activity);
        view.setHeadlineView(headline);
        ad.upDateNativeAdView(view, 1);
        assertSame(headline, view.getHeadlineView());
        assertEquals("Test ad for ad unit unit-n", ((TextView) view.getBodyView()).getText().toString());
        assertNull(view.getIconView());
        assertNull(view.getMainImageView());
    }
}
