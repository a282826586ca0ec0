/*
 * Wraps every body in one object: entries added with addDataParam are nested by toJson under data,
 * e.g. addDataParam("n", 1) gives {"data":{"n":1}}.
 */
package com.dralelix.ads.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request's JSON body: {"data":{...}}, the data params under "data".
 */
public abstract class BaseRequestParam {
    private final JSONObject data = new JSONObject();

    public void addDataParam(String key, Object value) throws JSONException {
        data.put(key, value);
    }

    /**
     * A new outer object on each call around the same data object, so entries added later appear
     * in the next toJson.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("data", data);
    }
}
