// Stand-in for IronSource's banner size (com.ironsource.mediationsdk.ISBannerSize): the one
// standard size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
