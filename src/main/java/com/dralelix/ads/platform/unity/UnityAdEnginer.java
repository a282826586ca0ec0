/*
 * Engine for the UT platform: it records the app ID at init and hands out the shared Unity ad
 * objects by type.
 */
package com.dralelix.ads.platform.unity;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class UnityAdEnginer extends BaseAdEnginer {

    private String appId = "";

    @Override
    public void init(Context context, String appId) {
        super.init(context,appId);
        this.appId = appId;
    }

    /**
     * @param adtype 广告类型
     */
    @Override
    public AbsBaseAdRealize create(String adtype) {
        // "reward" and "interest" map to the singleton rewarded and interstitial objects, each
        // given this engine's appId. Any other type, including null, yields null.
        if ("reward".equals(adtype)) {
            return UnityRewardedVideo.getInstance(adtype,getPlatformName(),appId);
        } else if ("interest".equals(adtype)) {
            return UnityInterstitial.getInstance(adtype,getPlatformName(),appId);
        }
        return null;
    }

    /**
     * 返回广告平台
     */
    @Override
    public String getPlatformName() {
        return "UT";
    }

}
