/*
 * Collects events in a JSON array guarded by this object's lock. Every track call starts a
 * TrackingFlushTask, which is given this manager. buildTrackingData hands over the batch and
 * starts a fresh array, and sendTrackingData posts a batch to the server as one
 * TrackEventsMsAction.
 */
package com.galbeto.multisite.manager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.TrackEventsMsAction;

/**
 * Keeps the tracked events until a TrackingFlushTask builds and sends them in the background.
 */
public class TrackingManager {

    private final MsServerManager server;
    private JSONArray events = new JSONArray();

    TrackingManager(MsServerManager server) {
        this.server = server;
    }

    /**
     * Keeps the event with its time in whole seconds, then flushes.
     */
    synchronized void track(TrackingEvent event) {
        try {
            // Integer division drops the milliseconds, e.g. 5250 ms becomes 5. A JSONException
            // leaves this event out, but the flush below still starts.
            events.put(new JSONObject().put("event", event.key).put("time", System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
        }
        new TrackingFlushTask(this).execute();
    }

    /**
     * The events kept so far, as a JSON array; they are then forgotten.
     */
    synchronized String buildTrackingData() {
        String json = events.toString();
        // The array is swapped inside the lock, so an event tracked while this batch is being sent
        // goes into the next batch rather than this one.
        events = new JSONArray();
        return json;
    }

    void sendTrackingData(String json) {
        server.request(new TrackEventsMsAction(json));
    }
}
