/*
 * Reports each start to the server with the user agent and the install referrer. Then, when login
 * data is stored and no current user is held, it sends a LoginMsAction. UserManager handles that
 * action's answer and sets the current user from it.
 */
package com.galbeto.multisite.manager;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.model.LoginData;

import java.util.HashMap;

import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.TrackApplicationRunMsAction;

/**
 * Runs each time the app comes to the foreground: the run is reported to the server with the
 * install referrer and, with stored credentials and no user loaded yet, the user is signed in
 * again with them (by the user key once a login has given one).
 */
public class StartupHandler {
    private final DatingApplicationMS app;

    public StartupHandler(DatingApplicationMS app) {
        this.app = app;
    }

    public void handleStart() {
        ConfigManager server = app.getConfigManager();
        TrackApplicationRunMsAction run = new TrackApplicationRunMsAction(new HashMap<String, String>());
        run.setUserAgent(server.getUserAgent());
        run.setReferrer(app.getReferrerManager().getReferrer());
        server.request(run);

        LoginManager loginManager = app.getLoginManager();
        // The current-user check stops a second login from going out while a signed-in user is
        // still held from an earlier start.
        if (loginManager.hasLoginData() && app.getUserManager().getCurrentUser() == null) {
            LoginData loginData = loginManager.getLoginData();
            server.request(new LoginMsAction(loginData.getLogin(), loginData.getPassword(), loginManager.getUserKey(), null));
        }
    }
}
