/*
 * Shows a profile grid with remarketing banner rows mixed in every bannerInterval positions when
 * banners are enabled for the placement. The row count comes from the wrapped profileAdapter's
 * size, and getItemViewType marks the banner slots. createProfileViewHolder gives those slots a
 * BannerImageView holder, and bindProfile either shows the banner or maps the row back to a
 * profile index with toProfilePosition. attachBanners asks the remarketing manager to load a
 * banner with this adapter as listener, and onBannerChanged redraws every row. With banners
 * disabled, each method falls back to the plain profile behaviour.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingBannerListener;

import java.util.List;

import tn.network.core.models.data.RemarketingBanner;
import tn.network.core.models.data.profile.Profile;

public class BannerProfileAdapter extends ProfileAdapter implements RemarketingBannerListener {

    private com.galbeto.sdk.remarketing.RemarketingManager remarketingManager;
    private com.galbeto.sdk.remarketing.RemarketingPlacement placement;
    private final int bannerViewType = 1;

    protected DatingApplication app;
    protected ProfileAdapter profileAdapter;
    /**
     * Read once in the constructor. Must be above one while banners are enabled, or the divisions
     * below throw ArithmeticException.
     */
    private int bannerInterval;

    /**
     * Routes holder creation through createProfileViewHolder so that banner slots get a
     * BannerViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        return createProfileViewHolder(viewGroup, viewType);
    }

    public BannerProfileAdapter(Context context, List<Profile> profiles,
                                ProfileAdapter profileAdapter,
                                com.galbeto.sdk.remarketing.RemarketingPlacement placement) {
        super(context, profiles);
        this.app = (DatingApplication) context.getApplicationContext();
        this.profileAdapter = profileAdapter;
        this.placement = placement;
        remarketingManager = app.getRemarketingManager();
        bannerInterval = remarketingManager.getBannerInterval();
    }

    /**
     * Does nothing unless the manager allows a banner for this placement; otherwise this adapter
     * is passed to loadBanner as its listener.
     */
    public void attachBanners() {
        if (remarketingManager.canLoadBanner(placement)) {
            remarketingManager.loadBanner(this, placement);
        }
    }

    /**
     * Adds the banner rows that fall among the wrapped adapter's items: after the first interval a
     * banner takes one row in each, so one is added per interval - 1 items. For example, 10 items
     * with interval 5 gives 12 rows and 24 items give 29.
     */
    @Override
    public int getItemCount() {
        if (!remarketingManager.isBannerEnabled(placement)) {
            return super.getItemCount();
        }
        int bannerCount = (profileAdapter.getItemCount() - 1) / (bannerInterval - 1);
        return profileAdapter.getItemCount() + bannerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (!remarketingManager.isBannerEnabled(placement)) {
            return super.getItemViewType(position);
        } else {
            // Position 0 is never a banner; with interval 5, rows 5, 10 and 15 are banners.
            if ((position > 0) && (position % bannerInterval == 0)) {
                return bannerViewType;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected ProfileViewHolder createProfileViewHolder(ViewGroup parent, int viewType) {
        if (viewType == bannerViewType) {
            BannerImageView bannerView = new BannerImageView(app);
            return new BannerViewHolder(this, bannerView);
        } else {
            return super.createProfileViewHolder(parent, viewType);
        }
    }

    @Override
    protected void bindProfile(ProfileViewHolder profileHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == bannerViewType) {
            // Recycled banner views are reset before each showBanner call.
            BannerImageView bannerView = (BannerImageView) profileHolder.itemView;
            bannerView.reset();
            remarketingManager.showBanner(bannerView, placement);
        } else {
            // Other rows bind the profile at the index left after removing the banner rows above
            // them.
            super.bindProfile(profileHolder, toProfilePosition(position));
        }
    }

    /**
     * Subtracts one row per full interval: with interval 5, row 6 becomes profile 5 and row 4
     * stays 4. Banner rows reach this method only when banners are disabled, and then no rows are
     * subtracted.
     */
    protected int toProfilePosition(int position) {
        int bannerCount = 0;
        if (remarketingManager.isBannerEnabled(placement)) {
            bannerCount = position / bannerInterval;
        }
        return position - bannerCount;
    }

    @Override
    public void onBannerChanged(RemarketingBanner banner) {
        // Any banner change rebinds every row, including every visible banner slot.
        notifyDataSetChanged();
    }

}
