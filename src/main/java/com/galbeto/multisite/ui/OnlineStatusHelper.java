package com.galbeto.multisite.ui;

import com.galbeto.multisite.DrawableIds;

import tn.network.core.models.data.profile.Profile;

/**
 * The mark beside a member's name that tells whether the member is online now.
 */
public class OnlineStatusHelper {

    public int getStatusIcon(Profile profile) {
        return profile.isOnline() ? DrawableIds.ic_status_online : DrawableIds.ic_status_offline;
    }
}
