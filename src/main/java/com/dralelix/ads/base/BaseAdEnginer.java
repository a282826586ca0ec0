/*
 * Base of the per-platform factories: the front keys them by getPlatformName, calls init once per
 * platform, then create for each show type. The mContext and mAppId kept by init are there for
 * create to pass on.
 */
package com.dralelix.ads.base;

import android.content.Context;

/**
 * Makes the ads of one platform. init runs once with the platform's app id before create.
 */
public abstract class BaseAdEnginer {
    protected Context mContext;
    protected String mAppId;

    public void init(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    /**
     * The ad for a show type ("banner", "interest", "reward", "native"), or null when the platform
     * has none of that type.
     */
    public abstract AbsBaseAdRealize create(String adShowType);

    /**
     * 0 unless a platform's factory overrides it.
     */
    public int getVersion() {
        return 0;
    }

    public abstract String getPlatformName();
}
