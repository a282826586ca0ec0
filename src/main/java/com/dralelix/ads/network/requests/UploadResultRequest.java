/*
 * Reports a list of MediationEvent records to /api/sdk.ad.uploadResult as a POST and passes the
 * outcome on to a ResultCallback. create wraps the events in UploadResultParams and asks for no
 * returned body and NETWORK_PRIOR caching with zero times. It installs a listener that logs, sends
 * an "hp_sdk_ad_report" custom analytics event carrying a status, and then calls the callback.
 * parseResponse returns null.
 */
package com.dralelix.ads.network.requests;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.UploadResultParams;
import com.dralelix.ads.network.callback.ResultCallback;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadResultRequest extends BaseRequest {

    public static UploadResultRequest create(List<MediationEvent> events, ResultCallback callback) {
        // The listener captures both events and callback, so the callback must be non-null before
        // the request completes.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, JSONObject respondedData) {
                Console.logI(Console.TAG, "reported data successfully");
                Map<String, String> param = new HashMap<>();
                param.put("status", "sucess");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.TYPE_FIREBASE, "hp_sdk_ad_report", param);
                callback.onSuccess();
            }

            @Override
            public void onResponseFailure(Exception error) {
                Console.logE(Console.TAG,"failed to report data");
                Map<String, String> param = new HashMap<>();
                param.put("status", "failed");
                // Exception.getMessage() can return null, in which case the map holds a null value
                // under "error".
                param.put("error",error.getMessage());
                AnalyticsManager.sendCustomEvent(AnalyticsManager.TYPE_FIREBASE, "hp_sdk_ad_report", param);
                // The same events list given to create is handed back, so the caller receives
                // exactly the records that were not reported.
                callback.onFailure(events);
            }
        };
        UploadResultParams params = new UploadResultParams(events);
        Builder builder = new Builder()
                .requestUrl(ApiUrls.url("/api/sdk.ad.uploadResult"))
                .params(params)
                .method(METHOD_POST)
                .returnBody(false)
                .cacheMode(CacheMode.NETWORK_PRIOR.setExpireTime(0).setIntervalTime(0))
                .listener(listener);
        return new UploadResultRequest(builder);
    }

    public UploadResultRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception {
        return null;
    }
}
