/*
 * Binds a list of Profile objects into a BaseRecyclerAdapter, which calls back into it to create
 * and bind item, footer and placeholder rows. Item holders wrap a grid item view from the
 * application's view factory. Binding hands the profile at the position to that view through
 * ProfileBindable. Subclasses change rows by overriding createProfileViewHolder and bindProfile,
 * as BannerProfileAdapter does.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.binding.ProfileBindable;
import com.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class ProfileAdapter extends BaseRecyclerAdapter {

    protected List<Profile> profiles;
    protected LayoutInflater inflater;

    private DatingApplication app;

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindProfile((ProfileViewHolder) viewHolder, i);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return createProfileViewHolder(viewGroup, i);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int i) {
        return createHeaderViewHolder(viewGroup, i);
    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup viewGroup, int i) {
        return createEmptyViewHolder(viewGroup, i);
    }

    public ProfileAdapter(Context context, List<Profile> profiles) {
        this.app = (DatingApplication) context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.profiles = profiles;
        // Stores the list here and also hands it to the base adapter through setData.
        setData(profiles);
    }


    protected ProfileViewHolder createProfileViewHolder(ViewGroup parent, int viewType) {
        View view = createProfileView();
        return new ProfileViewHolder(view);
    }

    protected void bindProfile(ProfileViewHolder profileHolder, int position) {
        // The item view must implement ProfileBindable, or this cast throws ClassCastException.
        ProfileBindable profileBindable = (ProfileBindable) profileHolder.itemView;
        profileBindable.bindProfile((Profile) getItem(position));
    }

    protected ProfileViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new ProfileViewHolder(getPlaceholderView());
    }

    protected ProfileViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ProfileViewHolder(getFooterView());
    }

    /**
     * Subclasses may override this to supply a different item view.
     */
    protected View createProfileView() {
        return app.getViewFactory().createGridItemView();
    }

}
