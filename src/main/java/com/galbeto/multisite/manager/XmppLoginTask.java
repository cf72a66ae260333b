/*
 * Runs the manager's login on a background thread and reports the outcome back on the main thread.
 * Success calls onLoggedIn; a thrown exception is logged, passed to handleConnectionError and then
 * onConnectionFailed.
 */
package com.galbeto.multisite.manager;

import android.os.AsyncTask;

import com.galbeto.sdk.util.AppLogger;

/**
 * Signs in on the connected chat server off the main thread, then tells the manager.
 */
class XmppLoginTask extends AsyncTask<Void, Void, Exception> {

    final XMPPManagerMs manager;

    XmppLoginTask(XMPPManagerMs manager) {
        this.manager = manager;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        // Any exception is caught and returned instead of thrown, so the failure reaches
        // onPostExecute, which runs on the main thread.
        try {
            manager.login();
            return null;
        } catch (Exception e) {
            AppLogger.logError("XMPP", "XmppLoginTask: login exception: ", e);
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception e) {
        if (e == null) {
            manager.onLoggedIn();
        } else {
            manager.handleConnectionError(e);
            manager.onConnectionFailed();
        }
    }
}
