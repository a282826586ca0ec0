/*
 * Stand-in for AdMob's (Google Mobile Ads) AdSize: the banner size a view asks for.
 */
package com.google.android.gms.ads;

/**
 * BANNER carries no width or height here, unlike AdMob's BANNER, which is 320x50 dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
