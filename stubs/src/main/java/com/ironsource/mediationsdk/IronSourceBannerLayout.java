// Stand-in for IronSource's banner view (com.ironsource.mediationsdk.IronSourceBannerLayout): a
// plain FrameLayout that keeps the listener its loads report to, shown as a solid purple banner.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener bannerListener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
        // A fixed color stands in for the ad the real layout shows.
        setBackgroundColor(Color.rgb(0x7B, 0x1F, 0xA2));
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }
}
