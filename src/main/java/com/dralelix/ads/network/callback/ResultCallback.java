/*
 * Reports the outcome of an events upload; on failure the caller gets the events back to queue
 * them again.
 */
package com.dralelix.ads.network.callback;

import com.dralelix.database.dao.MediationEvent;

import java.util.List;

public interface ResultCallback {
    void onSuccess();

    /**
     * Hands back the events that were not delivered.
     */
    void onFailure(List<MediationEvent> events);
}
