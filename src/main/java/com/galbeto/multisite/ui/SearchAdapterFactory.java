/*
 * Builds the search grid's adapter from the host activity and the profiles to show; ViewFactory
 * supplies the implementation that mixes in ads.
 */
package com.galbeto.multisite.ui;

import android.app.Activity;

import com.galbeto.multisite.ui.adapter.rv.UsersGridAdapter;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * Makes the adapter of the search results grid.
 */
public interface SearchAdapterFactory {

    UsersGridAdapter createUsersGridAdapter(Activity activity, List<Profile> profiles);
}
