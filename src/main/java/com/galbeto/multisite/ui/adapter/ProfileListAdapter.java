/*
 * RecyclerView adapter over a profile list supplied through setItems. Each row is a profile-list
 * view from the app's view factory, bound by casting it to ProfileBindable. Item ids are the
 * positions, and a null list gives zero rows.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.binding.ProfileBindable;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class ProfileListAdapter extends com.galbeto.multisite.ui.adapter.rv.ProfileListAdapter<Profile> {
    protected DatingApplicationMS app;
    private List<Profile> profiles;

    public ProfileListAdapter(DatingApplicationMS app) {
        this.app = app;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = app.getViewFactory().createProfileListItem();
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProfileViewHolder(this, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Profile profile = getProfile(position);
        ((ProfileBindable) holder.itemView).bindProfile(profile);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getItemCount() {
        return profiles == null ? 0 : profiles.size();
    }


    protected Profile getProfile(int position) {
        return profiles.get(position);
    }

    @Override
    public void setItems(List<Profile> profiles) {
        // No notify call here; the caller must refresh the adapter.
        this.profiles = profiles;
    }
}
