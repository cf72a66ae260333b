/*
 * Builds the tracking data as JSON through the manager, then sends it, both on a background
 * thread, in that order.
 */
package com.galbeto.multisite.manager;

import android.os.AsyncTask;

class TrackingFlushTask extends AsyncTask<Void, Void, Void> {

    final TrackingManager manager;

    TrackingFlushTask(TrackingManager manager) {

        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... params) {

        String json = manager.buildTrackingData();

        manager.sendTrackingData(json);

        return null;
    }
}
