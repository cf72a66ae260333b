/*
 * Base grid adapter that shows a replaceable list of profiles. It creates one GridViewHolder per
 * subclass-built item view and binds the profile at each position into it through ProfileBindable.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.binding.ProfileBindable;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public abstract class UsersGridAdapter extends ProfileListAdapter<Profile> {

    protected final String tag = "UsersGridAdapter";

    protected DatingApplication app;
    protected List<Profile> profiles;
    protected LayoutInflater inflater;

    public UsersGridAdapter(Context context, List<Profile> profiles) {
        this.profiles = profiles;
        this.app = (DatingApplication) context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift when items are inserted or removed.
        return position;
    }

    protected Profile getProfile(int position) {
        return profiles.get(position);
    }

    public void setItems(List<Profile> profiles) {
        this.profiles = profiles;
        // Only the reference is swapped, so the whole grid is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GridViewHolder(createItemView());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Profile profile = getProfile(position);
        // createItemView must return a ProfileBindable view, or this cast throws.
        ProfileBindable profileBindable = (ProfileBindable) holder.itemView;
        profileBindable.bindProfile(profile);
    }

    protected abstract View createItemView();
}
