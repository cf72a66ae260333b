/*
 * Builds a fresh view for a list or grid cell on each call, always with the context given at
 * construction. It also makes membership row holders and the search grid's adapter. Nothing is
 * cached: every call returns a new instance, so recycling is left to the adapters that call it.
 * One object serves as both the grid item factory and the search adapter factory.
 */
package com.galbeto.multisite.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galbeto.multisite.payment.ui.holder.MembershipViewHolder;
import com.galbeto.multisite.ui.adapter.SearchGridWithAdsAdapter;
import com.galbeto.multisite.ui.adapter.rv.UsersGridAdapter;
import com.galbeto.multisite.ui.widget.SideBanner;
import com.galbeto.multisite.ui.widget.activity.ActivityListItem;
import com.galbeto.multisite.ui.widget.banner.FbAdActivityListItem;
import com.galbeto.multisite.ui.widget.banner.FbAdGridSearchItem;
import com.galbeto.multisite.ui.widget.banner.FbAdGridSearchSmallItem;
import com.galbeto.multisite.ui.widget.banner.FbAdListSearchItem;
import com.galbeto.multisite.ui.widget.banner.FeatureBannerItem;
import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * Makes the app's list and grid cells: profiles, ad and feature-banner cells, and the holders of
 * the membership rows, and the search results grid's adapter.
 */
public class ViewFactory implements GridItemFactory, SearchAdapterFactory {
    /**
     * The context for every view built here except the feed ad row, which takes its own.
     */
    private final Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createGridItemView() {
        return new UserGridItem(context);
    }

    /**
     * Builds the same view type as createGridItemView, but typed as UserGridItem so callers can
     * bind it without a cast.
     */
    @Override
    public UserGridItem createUserGridItem() {
        return new UserGridItem(context);
    }

    @Override
    public View createFbAdGridSearchItem() {
        return new FbAdGridSearchItem(context);
    }

    @Override
    public View createFbAdGridSearchSmallItem() {
        return new FbAdGridSearchSmallItem(context);
    }

    @Override
    public View createFeatureBannerItem() {
        return new FeatureBannerItem(context);
    }

    @Override
    public View createFbAdListItem() {
        return new FbAdListSearchItem(context);
    }

    @Override
    public MembershipViewHolder createNewHolder(View view) {
        return new MembershipViewHolder(view);
    }

    /**
     * New and default holders are the same type; both wrap the given view unchanged.
     */
    @Override
    public MembershipViewHolder createDefaultHolder(View view) {
        return new MembershipViewHolder(view);
    }

    @Override
    public UsersGridAdapter createUsersGridAdapter(Activity activity, List<Profile> profiles) {
        // The search grid gets the adapter variant that mixes ad cells in among the profiles.
        return new SearchGridWithAdsAdapter(activity, profiles);
    }

    /**
     * The side menu's banner row.
     */
    public View createBannerView() {
        return new SideBanner(context);
    }

    /**
     * A profile row; it binds the profile it is given.
     */
    public View createProfileListItem() {
        return new UserGridItem(context);
    }

    /**
     * A row of the activity feed: a wink or a visit.
     */
    public ActivityListItem createActivityListItem() {
        return new ActivityListItem(context);
    }

    /**
     * Built with the context argument, not the held field, so the row uses whatever context the
     * caller passes.
     */
    public FbAdActivityListItem createFbAdActivityListItem(Context context) {
        return new FbAdActivityListItem(context);
    }
}
