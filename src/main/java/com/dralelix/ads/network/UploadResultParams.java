/*
 * Turns the queued MediationEvents into one upload body by writing each event's JSON into an
 * array.
 */
package com.dralelix.ads.network;

import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * The body of the events' upload: the events as a JSON array under data.events.
 */
public class UploadResultParams extends BaseRequestParam {

    public UploadResultParams(List<MediationEvent> events) {
        JSONArray array = new JSONArray();
        try {
            for (MediationEvent event : events) {
                array.put(event.toJson());
            }
            addDataParam("events", array);
        } catch (JSONException e) {
            Console.logE(Console.TAG, "events not written: " + e.getMessage());
        }
    }
}
