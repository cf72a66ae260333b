/*
 * Keeps one list of profiles from the last search: setSearchUsers replaces its whole contents, and
 * getSearchUsers hands out a copy, so a caller can change what it gets without touching the kept
 * list.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * The users of the last search, kept for the screens that show them.
 */
public class SyncManager {

    private final List<Profile> searchUsers = new ArrayList<>();

    public SyncManager(DatingApplication app) {
    }

    public List<Profile> getSearchUsers() {
        return new ArrayList<>(searchUsers);
    }

    public void setSearchUsers(List<Profile> users) {
        searchUsers.clear();
        searchUsers.addAll(users);
    }
}
