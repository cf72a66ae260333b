/*
 * Handles the result of an XMPP connect attempt, including the one reported by
 * RequestXmppConnectTask. On success it registers the manager as a connection listener and calls
 * onConnected. On failure it detaches the manager's listeners from the connection, then passes the
 * error to the manager and reports the failure.
 */
package com.galbeto.multisite.manager;

import android.support.annotation.NonNull;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.callback.ResultCallback;
import com.galbeto.sdk.util.AppLogger;

class XmppConnectionCallback implements ResultCallback {

    final XMPPManagerMs manager;

    XmppConnectionCallback(XMPPManagerMs manager) {

        this.manager = manager;
    }

    @Override
    public void onComplete(@NonNull final Result result) {

        // The connecting flag is cleared before branching, so it is reset whether the attempt
        // succeeded or failed.
        manager.connecting = false;

        if (result.error == null) {

            AppLogger.logInfo("XMPP", "connectionCallback: connection done!");

            try {
                // Removing before adding keeps the manager from being added a second time when it
                // was already listening on this connection.
                manager.connection.removeConnectionListener(manager);
                manager.connection.addConnectionListener(manager);
            } catch (Exception e) {

                AppLogger.logError("XMPP", "connectionCallback addConnectionListener exception: ", e);

            } finally {
                // Inside finally, onConnected runs even when listener registration throws. The
                // exception is only logged.
                manager.onConnected();
            }
        } else {

            AppLogger.logError("XMPP", "connectionCallback exception: ", result.error);

            // The connection may be null here, and only then are the listener removals skipped.
            if (manager.connection != null) {
                manager.connection.removePacketListener(manager);
                manager.connection.removeConnectionListener(manager);
            }

            // The error is handled first, and onConnectionFailed is called after it.
            manager.handleConnectionError(result.error);
            manager.onConnectionFailed();
        }
    }
}
