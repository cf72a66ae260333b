package com.galbeto.multisite.ui;

import android.content.Context;
import android.view.View;

import com.galbeto.multisite.payment.ui.holder.MembershipViewHolder;
import com.galbeto.multisite.ui.widget.banner.FbAdGridSearchItem;
import com.galbeto.multisite.ui.widget.banner.FbAdListSearchItem;
import com.galbeto.multisite.ui.widget.banner.FeatureBannerItem;
import com.galbeto.sdk.ui.widget.UserGridItem;

/**
 * Makes the app's list and grid cells: profiles, ad and feature-banner cells, and the holders of
 * the membership rows.
 */
public class ViewFactory implements GridItemFactory {
    private final Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createGridItemView() {
        return new UserGridItem(context);
    }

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
        return new FbAdGridSearchItem(context);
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

    @Override
    public MembershipViewHolder createDefaultHolder(View view) {
        return new MembershipViewHolder(view);
    }

    /**
     * A profile row; it binds the profile it is given.
     */
    public View createProfileListItem() {
        return new UserGridItem(context);
    }
}
