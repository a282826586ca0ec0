/*
 * Builds the POST request to /api/sdk.ad.requestRes. Its params carry an "analytics" data entry: a
 * JSON array holding one object with platform and ver fields. create fills the params, sets
 * CACHE_PRIOR with expire time 1 and interval 0, attaches the listener and passes the builder to
 * BaseRequest. parseResponse prints the result and returns null.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.BaseRequestParam;
import com.dralelix.ads.network.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceRequest extends BaseRequest {

    public static ResourceRequest create(BaseRequest.ResponseListener listener) {
        BaseRequestParam params = new RequestParams();
        // If parsing the literal or adding the entry throws, the stack trace is printed and
        // creation goes on with whatever params were already set.
        try {
            JSONArray anaParam = new JSONArray();
            anaParam.put(new JSONObject("{\"platform\":\"Ali\",\"ver\":1000}"));
            params.addDataParam("analytics", anaParam);
        }catch (Exception e){
            e.printStackTrace();
        }
        Builder builder = new Builder()
                .requestUrl(ApiUrls.url("/api/sdk.ad.requestRes"))
                .params(params)
                .cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(1).setIntervalTime(0))
                .method(METHOD_POST)
                .listener(listener);
        return new ResourceRequest(builder);
    }

    public ResourceRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception{
        System.out.println("parse response with:"+result);
        return null;
    }
}
