/*
 * Opens the XMPP manager's connection on a background thread and reports the outcome on the main
 * thread. Any exception from connect is caught and returned instead of thrown, then wrapped in a
 * Result with null data and handed to the manager's connectionCallback.
 */
package com.galbeto.multisite.manager;

import android.os.AsyncTask;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.util.AppLogger;

public class RequestXmppConnectTask extends AsyncTask<Void, Void, Exception> {

    final XMPPManagerMs manager;

    public RequestXmppConnectTask(XMPPManagerMs manager) {

        this.manager = manager;
    }

    @Override
    protected Exception doInBackground(Void... params) {

        Exception returnException = null;

        try {
            AppLogger.log("XMPP", "RequestXMPPConnectTask: connecting");

            // The connection must already exist on the manager before this task runs, since it is
            // used here without a null check.
            manager.connection.connect();

            AppLogger.log("XMPP", "RequestXMPPConnectTask: connecting done");
        } catch (Exception e) {
            returnException = e;
            AppLogger.logError("XMPP", "RequestXMPPConnectTask: connection exception: ", e);
        }

        return returnException;
    }

    @Override
    protected void onPostExecute(Exception e) {

        super.onPostExecute(e);
        // The Result's error is null when connect succeeded, and the callback uses exactly that to
        // choose its branch.
        manager.connectionCallback.onComplete(new Result<Void>(null, e));
    }
}
