/*
 * Drives the Facebook adapter through its engine under Robolectric and checks the events it
 * reports through the shared ad event listener. The load helper runs engine init, ad init and
 * load, then drains the main looper, and showAndClose attaches the ad and compares the whole event
 * list, load events included. Events are kept as event:code:message. The native tests instead fill
 * a NativeView and inspect the DefaltNativeView placed as its first child.
 */
package com.dralelix.ads.platform.facebook;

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
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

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
public class FacebookAdTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list, and
     * the listener installed in setUp writes into that list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        // Banners are added to this static root, so setting a fresh one for each test lets the
        // banner test count exactly its own child views.
        AbsBaseAdViewRealize.setRootView(root);
        AbsBaseAdRealize.setAdEventListener((ad, event, code, message) -> events.add(event + ":" + code + ":" + message));
    }

    private AbsBaseAdRealize load(String type, String placement, int loadType) {
        FacebookAdEnginer enginer = new FacebookAdEnginer();
        enginer.init(activity, "app-1");
        AbsBaseAdRealize ad = enginer.create(type);
        ad.init(activity, "app-1");
        ad.load(placement, loadType);
        // Drains tasks posted to the main looper so that callbacks from load are recorded before
        // the caller asserts.
        idle();
        return ad;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void showAndClose(AbsBaseAdRealize ad, String... expected) {
        ad.onAttachToScreen(activity);
        idle();
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        showAndClose(load("interest", "p-i", 0), "load:0:p-i", "show:0:p-i", "close:0:p-i");
    }

    @Test
    public void rewardedVideoEndsWithIdAndTypeThenCloses() {
        showAndClose(load("reward", "p-r", 0), "load:0:p-r", "show:0:p-r", "video_end:0:p-r|reward", "close:0:p-r");
    }

    @Test
    public void bannerGoesToTheRootAndDetachRemovesIt() {
        AbsBaseAdRealize ad = load("banner", "p-b", 0);
        // A banner is expected to report load and show but no close, and it stays in the root
        // until detachAd removes it.
        showAndClose(ad, "load:0:p-b", "show:0:p-b");
        assertEquals(1, root.getChildCount());
        assertEquals(View.VISIBLE, root.getVisibility());
        ad.detachAd();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void emptyPlacementIdGivesError1203() {
        load("native", "", 0);
        load("reward", "", 0);
        // Both the native and the rewarded adapter must report the same code and message for an
        // empty placement, and neither may report a load.
        assertEquals(Arrays.asList("error:1203:Invalid placement id", "error:1203:Invalid placement id"), events);
    }

    @Test
    public void nativeAdFillsTheViewsTheCallerLeftEmpty() {
        AbstractNativeAd ad = (AbstractNativeAd) load("native", "p-n", 0);
        assertEquals(Arrays.asList("load:0:p-n"), events);
        NativeView view = new NativeView(activity);
        // With type 0 every empty slot is expected to be filled: headline and body text, plus icon
        // and main image drawables of positive width.
        ad.upDateNativeAdView(view, 0);
        DefaltNativeView filled = (DefaltNativeView) view.getChildAt(0);
        assertEquals("Test ad", ((TextView) filled.getHeadlineView()).getText().toString());
        assertEquals("Test ad for placement p-n", ((TextView) filled.getBodyView()).getText().toString());
        assertTrue(((ImageView) filled.getIconView()).getDrawable().getIntrinsicWidth() > 0);
        assertTrue(((ImageView) filled.getMainImageView()).getDrawable().getIntrinsicWidth() > 0);
    }

    @Test
    public void nativeAdOfType1KeepsCallerViewsAndMakesNoImages() {
        AbstractNativeAd ad = (AbstractNativeAd) load("native", "p-n", 1);
        NativeView view = new NativeView(activity);
        TextView headline = new TextView(activity);
        view.setHeadlineView(headline);
        // With type 1 the caller's own headline view must survive untouched, while the empty body
        // is still filled and no images are made.
        ad.upDateNativeAdView(view, 1);
        DefaltNativeView filled = (DefaltNativeView) view.getChildAt(0);
        assertSame(headline, filled.getHeadlineView());
        assertEquals("Test ad for placement p-n", ((TextView) filled.getBodyView()).getText().toString());
        assertNull(filled.getIconView());
        assertNull(filled.getMainImageView());
    }
}
