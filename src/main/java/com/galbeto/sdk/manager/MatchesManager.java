/*
 * Matches held by the base class; getNotifications orders them with MatchIdComparator, which is
 * given this manager.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;

import java.util.Comparator;
import java.util.List;

import tn.network.core.models.data.MatchesUser;

/**
 * The current user's matches: users who liked the current user back.
 */
public class MatchesManager extends BasicNotificationManager<MatchesUser> {

    private final Comparator comparator = new MatchIdComparator(this);

    public MatchesManager(DatingApplication app) {
        super(app);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addUsers(List<MatchesUser> users) {
        // Adds only users not held yet.
        addAll(users);
    }

    public void setMatches(List<MatchesUser> users) {
        // Replaces every held user with the given ones, keeping any repeats in the list.
        setAll(users);
    }
}
