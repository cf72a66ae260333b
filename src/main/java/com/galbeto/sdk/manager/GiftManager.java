/*
 * Gift notifications, held and deduplicated by the base class and returned newest first through
 * NotificationTimeComparator.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData;

import java.util.Comparator;

/**
 * Gifts the current user received, newest first.
 */
public class GiftManager extends BasicNotificationManager<NotificationData> {

    /**
     * One comparator instance, shared by every call to getNotifications.
     */
    private final Comparator comparator = new NotificationTimeComparator();

    public GiftManager(DatingApplication app) {
        super(app);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }
}
