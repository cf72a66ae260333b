/*
 * Runs one InstagramManager request on a background thread and chooses the manager call by request
 * type.
 */
package com.galbeto.multisite.manager;

import android.os.AsyncTask;

/**
 * Runs the manager's Instagram requests off the main thread.
 */
class InstagramRequestTask extends AsyncTask<InstagramRequestType, Void, Void> {

    final InstagramManager manager;

    InstagramRequestTask(InstagramManager manager) {
        this.manager = manager;
    }

    void start(InstagramRequestType type) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather than queue
        // behind them; an AsyncTask instance can be started only once.
        executeOnExecutor(THREAD_POOL_EXECUTOR, type);
    }

    @Override
    protected Void doInBackground(InstagramRequestType... types) {
        // Only the first argument is read; start always passes exactly one.
        if (types[0] == InstagramRequestType.GET_WITH_AUTH_TOKEN) {
            manager.reconnect();
        } else {
            manager.loadMediaIfTokenPresent();
        }
        return null;
    }
}
