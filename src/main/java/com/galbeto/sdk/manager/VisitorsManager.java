package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;

import java.util.Comparator;

/**
 * Visits of the current user's profile, newest first.
 */
public class VisitorsManager extends StoredNotificationManager<Visitor> {

    private final Comparator comparator = new VisitorTimeComparator(this);

    public VisitorsManager(DatingApplication app) {
        super(app, NotificationType.VISITOR);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addVisitor(Visitor visitor) {
        add(visitor);
    }
}
