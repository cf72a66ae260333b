/*
 * Mixes two streams of ad cells into the search profile grid: large ads (type 1) and small ads
 * (type 2). Each stream starts at a position set by the ad manager and repeats every adInterval
 * cells. Two flags record which streams have an ad ready; they are refreshed at construction and
 * on each AdLoadedEvent for either placement, which also redraws the grid. getItemCount,
 * getItemViewType and getDataPosition all apply the same flags, and getDataPosition turns a cell
 * position into a profile index by subtracting earlier ad slots. When no large ad is ready but
 * isAdSuppressed returns true, the large-ad slots show feature banners (type 3).
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.events.AdLoadedEvent;
import com.galbeto.multisite.paging.profiles.PagerListener;
import com.galbeto.multisite.manager.AudiencePlacement;
import com.galbeto.multisite.manager.FbAudienceNetworkManager;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.ui.adapter.rv.GridViewHolder;
import com.galbeto.multisite.ui.widget.banner.FbAdGridSearchItem;
import com.galbeto.multisite.ui.widget.banner.FbAdGridSearchSmallItem;
import com.galbeto.multisite.ui.widget.banner.FeatureBannerItem;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class SearchGridWithAdsAdapter extends UserGridAdapter implements PagerListener {
    private final AudiencePlacement gridPlacement = AudiencePlacement.SEARCH_GRID;
    private final AudiencePlacement smallGridPlacement = AudiencePlacement.SEARCH_GRID_SMALL;
    private FbAudienceNetworkManager adManager;

    private int gridAdIndex;
    private int smallAdIndex;
    private int adInterval;

    private boolean gridAdsEnabled;
    private boolean smallAdsEnabled;

    public SearchGridWithAdsAdapter(Context context, List<Profile> profiles) {
        super(context, profiles);

        adManager = ((DatingApplicationMS) app).getFbAudienceNetworkManager();
        // The configured positions count from 1 and are stored from 0: a first position of 5 gives
        // index 4.
        gridAdIndex = adManager.getSearchBannerGridFirstPosition() - 1;
        smallAdIndex = adManager.getSearchBannerGridFirstPositionSmall() - 1;
        // The interval divides and takes a remainder below, so it must be positive.
        adInterval = adManager.getSearchBannerInterval();
        app.getEventBus().register(this);

        refreshAdFlags();

    }

    public void onEvent(AdLoadedEvent event) {
        if (event.getPlacement() == gridPlacement || event.getPlacement() == smallGridPlacement) {
            refreshAdFlags();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();

        if (gridAdsEnabled && smallAdsEnabled) {
            // A stream has no slot until the profiles pass its index. For example, 2 profiles with
            // index 4 give 0 slots.
            return itemCount + (itemCount > gridAdIndex ? (itemCount - gridAdIndex) / adInterval + 1 : 0) + (itemCount > smallAdIndex ? (itemCount - smallAdIndex) / adInterval + 1 : 0);
        }

        if (gridAdsEnabled || isAdSuppressed()) {
            // For example, index 4, interval 10 and 25 profiles give (25 - 4) / 10 + 1 = 3 slots.
            return itemCount + (itemCount > gridAdIndex ? (itemCount - gridAdIndex) / adInterval + 1 : 0);
        }

        if (smallAdsEnabled) {
            return itemCount + (itemCount > smallAdIndex ? (itemCount - smallAdIndex) / adInterval + 1 : 0);
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Slots fall at index, index + interval, and so on: 4, 14, 24 for the values above.
        if (gridAdsEnabled && (position >= gridAdIndex && (position - gridAdIndex) % adInterval == 0))
            return 1;

        // Position 0 never holds a small ad. Where both streams share a slot, the large ad wins
        // because it is checked first.
        if (smallAdsEnabled && (position >= smallAdIndex && (position - smallAdIndex) % adInterval == 0) && position != 0)
            return 2;

        // Only reached when no large ad is ready, so banners take the large-ad slots.
        if (isAdSuppressed() && (position >= gridAdIndex && (position - gridAdIndex) % adInterval == 0))
            return 3;

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GridViewHolder(app.getViewFactory().createFbAdGridSearchItem());
        } else if (viewType == 2) {
            return new GridViewHolder(app.getViewFactory().createFbAdGridSearchSmallItem());
        } else if (viewType == 3) {
            return new GridViewHolder(app.getViewFactory().createFeatureBannerItem());
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            FbAdGridSearchItem adView = (FbAdGridSearchItem) holder.itemView;
            adView.bind(adManager.getAd(gridPlacement));
        } else if (getItemViewType(position) == 2) {
            FbAdGridSearchSmallItem adView = (FbAdGridSearchSmallItem) holder.itemView;
            adView.bind(adManager.getAd(smallGridPlacement));
        } else if (getItemViewType(position) == 3) {
            FeatureBannerItem banner = (FeatureBannerItem) holder.itemView;
            // nextFeature is asked again on every bind of a banner cell.
            banner.bindFeature(((PaymentManager)app.getPaymentManager()).nextFeature());
        } else {
            // Profile cells bind at the mapped profile index.
            super.onBindViewHolder(holder, getDataPosition(position));
        }
    }

    public boolean isAdSuppressed() {
        // Always false here; the type-3 banner path runs only when this returns true.
        return false;
    }

    public void loadAds() {
        adManager.showAd(gridPlacement);
        adManager.showAd(smallGridPlacement);
    }

    private void refreshAdFlags() {
        gridAdsEnabled = adManager.isAdReady(gridPlacement);
        smallAdsEnabled = adManager.isAdReady(smallGridPlacement);
    }

    // Maps an adapter position to a profile position by skipping ad slots
    @Override
    public int getDataPosition(int position) {
        int gridAdSubtract = 0;
        int smallAdSubtract = 0;

        if (gridAdsEnabled && smallAdsEnabled) {
            // Counts large-ad slots strictly before the position. For example, index 4, interval
            // 10 and position 15 give (15 - 4) / 10 + 1 = 2 (slots 4 and 14).
            gridAdSubtract = position > gridAdIndex ? (position - gridAdIndex) / adInterval + 1 : 0;
            smallAdSubtract = (position - smallAdIndex) / adInterval + (position > smallAdIndex ? 1 : 0);
            // Java division truncates toward zero, so a position before the first small slot could
            // still count one; this line forces 0 for those.
            smallAdSubtract = (position - smallAdIndex) < 0 ? 0 : smallAdSubtract;
        } else if (gridAdsEnabled || isAdSuppressed()) {
            gridAdSubtract = position > gridAdIndex ? (position - gridAdIndex) / adInterval + 1 : 0;
        } else if (smallAdsEnabled) {
            smallAdSubtract = (position - smallAdIndex) / adInterval + (position > smallAdIndex ? 1 : 0);
            // Same clamp as in the two-stream case.
            smallAdSubtract = (position - smallAdIndex) < 0 ? 0 : smallAdSubtract;
        }

        return position - gridAdSubtract - smallAdSubtract;
    }
}
