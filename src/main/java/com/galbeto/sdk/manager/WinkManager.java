/*
 * Turns the server's wink list into Wink notifications held under the WINK type. The constructor
 * registers for GetUserWinksMsAction, whose results reach onMsServerAction, and addWink passes a
 * single wink to add.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Wink;

import java.util.Comparator;

import tn.multisite.api.actions.GetUserWinksMsAction;
import tn.multisite.api.data.WinkMs;

/**
 * Winks the current user received, newest first.
 */
public class WinkManager extends StoredNotificationManager<Wink> {

    private final Comparator comparator = new WinkTimeComparator(this);

    public WinkManager(DatingApplication app) {
        super(app, NotificationType.WINK);
        app.getConfigManager().register(this, GetUserWinksMsAction.class);
    }

    public void onMsServerAction(GetUserWinksMsAction action) {
        // Here the response data is itself the list, so one null check covers it; each WinkMs
        // gives its sender and time as they stand, and a failed action adds nothing.
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            for (WinkMs winkMs : action.getResponse().getData()) {
                Wink wink = new Wink();
                wink.setSenderId(winkMs.getSender());
                wink.setTime(winkMs.getTime());
                receive(wink);
            }
        }
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addWink(Wink wink) {
        add(wink);
    }
}
