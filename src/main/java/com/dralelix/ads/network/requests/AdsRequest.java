/*
 * Describes the POST request that fetches ads from /api/sdk.ad.requestAds with empty params,
 * CACHE_PRIOR caching and the caller's listener, then hands the builder to BaseRequest.
 * parseResponse only prints the received JSON and returns null.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.RequestParams;

import org.json.JSONObject;

public class AdsRequest extends BaseRequest {

    /**
     * Builds the ad list request with empty params, sent as a POST.
     */
    public static AdsRequest create(BaseRequest.ResponseListener listener){
        RequestParams params = new RequestParams();
        // setExpireTime and setIntervalTime are called on the CACHE_PRIOR constant itself;
        // ResourceRequest.create calls them on that same constant, with an expire time of 1.
        Builder builder = new Builder()
                .requestUrl(ApiUrls.url("/api/sdk.ad.requestAds"))
                .params(params)
                .cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(0).setIntervalTime(0))
                .method(METHOD_POST)
                .listener(listener);
        return new AdsRequest(builder);
    }

    public AdsRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception{
        System.out.println("parse response with:"+result);
        return null;
    }
}
