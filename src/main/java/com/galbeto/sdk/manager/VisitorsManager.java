/*
 * Turns the server's admirer list into Visitor notifications held by the stored-notification base
 * class under the VISITOR type. The constructor registers for GetUserAdmirersMsAction, whose
 * results reach onMsServerAction; each visit from there goes to receive, while addVisitor passes a
 * single one to add.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;

import java.util.Comparator;
import java.util.List;

import tn.multisite.api.actions.GetUserAdmirersMsAction;
import tn.multisite.api.data.AdmirerMs;

/**
 * Visits of the current user's profile, newest first.
 */
public class VisitorsManager extends StoredNotificationManager<Visitor> {

    private final Comparator comparator = new VisitorTimeComparator(this);

    public VisitorsManager(DatingApplication app) {
        super(app, NotificationType.VISITOR);
        app.getConfigManager().register(this, GetUserAdmirersMsAction.class);
    }

    /**
     * Each admirer becomes a Visitor whose sender is the admirer's oid and whose time is the
     * number its time object's getTime gives. A failed action, or a null at any step of the
     * response, adds nothing.
     */
    public void onMsServerAction(GetUserAdmirersMsAction action) {
        // An empty list arrives as null.
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null
                && action.getResponse().getData().getVisitors() != null) {
            for (AdmirerMs admirer : action.getResponse().getData().getVisitors()) {
                Visitor visitor = new Visitor();
                visitor.setSenderId(admirer.getOid());
                visitor.setTime(admirer.getTime().getTime());
                receive(visitor);
            }
        }
    }

    /**
     * The time of the newest visit held, 0 when none is: the server sends the visits since then.
     */
    public long getLastUpdateTime() {
        List<Visitor> visitors = getNotifications();
        return visitors.isEmpty() ? 0 : visitors.get(0).getTime();
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addVisitor(Visitor visitor) {
        add(visitor);
    }
}
