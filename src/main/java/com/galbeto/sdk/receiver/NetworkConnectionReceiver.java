/*
 * On a connectivity broadcast, sets notifications enabled to match the session's logged-in state.
 * It posts NetworkStateChangedEvent only when isInitialized and isLoggedIn disagree.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.NetworkStateChangedEvent;
import com.galbeto.sdk.manager.SessionController;

public class NetworkConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        DatingApplication application = (DatingApplication) context.getApplicationContext();

        SessionController sessionController = application.getSessionController();

        boolean before = sessionController.isInitialized();
        boolean after = sessionController.isLoggedIn();

        // This runs on every broadcast, even when no event is posted.
        sessionController.setNotificationsEnabled(after);

        if (before != after) {
            application.getEventBus().post(new NetworkStateChangedEvent());
        }
    }
}
