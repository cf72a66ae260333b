/*
 * Builds the cells of profile grids and lists, their ad and feature-banner cells, and the holders
 * for membership rows. Screens get these through the interface instead of inflating them directly.
 * Two holder methods exist, new and default, each taking the row view.
 */
package com.galbeto.multisite.ui;

import android.view.View;

import com.galbeto.multisite.payment.ui.holder.MembershipViewHolder;
import com.galbeto.sdk.ui.widget.UserGridItem;

/**
 * Makes the cells of the profile grids and lists, their ad and feature-banner cells, and the
 * holders of the membership rows.
 */
public interface GridItemFactory {

    View createGridItemView();

    UserGridItem createUserGridItem();

    View createFbAdGridSearchItem();

    View createFbAdGridSearchSmallItem();

    View createFeatureBannerItem();

    View createFbAdListItem();

    MembershipViewHolder createNewHolder(View view);

    MembershipViewHolder createDefaultHolder(View view);
}
