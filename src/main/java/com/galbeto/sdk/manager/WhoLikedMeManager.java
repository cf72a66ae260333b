/*
 * Holds the users who liked the current user in the basic notification base class, ordered by the
 * comparator built here; addUsers passes a list to the base addAll and setWhoLikedMe passes one to
 * setAll.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;

import java.util.Comparator;
import java.util.List;

import tn.network.core.models.data.WhoLikedMeUser;

/**
 * Users who liked the current user, latest like first.
 */
public class WhoLikedMeManager extends BasicNotificationManager<WhoLikedMeUser> {

    private final Comparator comparator = new WhoLikedMeTimeComparator(this);

    public WhoLikedMeManager(DatingApplication app) {
        super(app);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addUsers(List<WhoLikedMeUser> users) {
        addAll(users);
    }

    public void setWhoLikedMe(List<WhoLikedMeUser> users) {
        setAll(users);
    }
}
