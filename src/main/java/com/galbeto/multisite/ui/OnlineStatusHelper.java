/*
 * Picks one of two drawable ids from Profile.isOnline; a null profile throws.
 */
package com.galbeto.multisite.ui;


import com.galbeto.multisite.R;
import tn.network.core.models.data.profile.Profile;

/**
 * The mark beside a member's name that tells whether the member is online now.
 */
public class OnlineStatusHelper {

    public int getStatusIcon(Profile profile) {
        return profile.isOnline() ? R.drawable.ic_status_online : R.drawable.ic_status_offline;
    }
}
