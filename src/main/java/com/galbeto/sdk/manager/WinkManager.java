package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Wink;

import java.util.Comparator;

/**
 * Winks the current user received, newest first.
 */
public class WinkManager extends StoredNotificationManager<Wink> {

    private final Comparator comparator = new WinkTimeComparator(this);

    public WinkManager(DatingApplication app) {
        super(app, NotificationType.WINK);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addWink(Wink wink) {
        add(wink);
    }
}
