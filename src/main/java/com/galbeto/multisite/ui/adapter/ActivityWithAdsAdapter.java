/*
 * Extends the notification list with one extra row at position 0 that shows a loaded
 * audience-network ad or a paid-feature banner. The constructor registers on the event bus and
 * picks a feature when a banner is available. loadAd asks the ad manager to fetch an ad, and an
 * AdLoadedEvent for the ACTIVITY placement triggers a full refresh. Row count, view type and
 * position mapping each re-query ad readiness and banner availability on every call. Type 1 is the
 * ad, type 2 the banner, and every other row binds the notification one index earlier.
 */
package com.galbeto.multisite.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galbeto.multisite.events.AdLoadedEvent;
import com.galbeto.multisite.manager.AudiencePlacement;
import com.galbeto.multisite.manager.FbAudienceNetworkManager;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.ui.widget.banner.FbAdActivityListItem;
import com.galbeto.multisite.ui.widget.banner.FeatureBannerActivityItem;
import com.galbeto.sdk.model.NotificationData;

import java.util.List;

import tn.multisite.api.data.Feature;

public class ActivityWithAdsAdapter extends NotificationListAdapter {
    protected final AudiencePlacement placement = AudiencePlacement.ACTIVITY;
    protected final FbAudienceNetworkManager adManager;
    /**
     * Set only in the constructor and only when the banner is available at that moment; otherwise
     * it stays null.
     */
    protected Feature feature;

    public ActivityWithAdsAdapter(Context context, List<NotificationData> notifications, List<Integer> selectedPositions) {
        super(context, notifications, selectedPositions);

        adManager = app.getFbAudienceNetworkManager();
        // Registration lets onEvent receive AdLoadedEvent from the bus.
        app.getEventBus().register(this);

        if(isBannerEnabled()) {
            feature = ((PaymentManager)app.getPaymentManager()).nextFeature();
        }
    }

    public void loadAd() {
        adManager.showAd(placement);
    }

    public void onEvent(AdLoadedEvent event) {
        if (event.getPlacement() == placement) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Either source adds exactly one row at the top. For example, 5 notifications with an ad
        // ready give 6 rows.
        return adManager.isAdReady(placement) || isBannerEnabled() ? super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean isBannerEnabled() {
        return ((PaymentManager)app.getPaymentManager()).isBannerAvailable();
    }

    @Override
    public int getItemViewType(int position) {
        // The ad is checked first, so when an ad is ready and the banner is enabled, row 0 is the
        // ad and the banner is not shown.
        return isAdAtPosition(position) ? 1 : isBannerEnabled() && position == 0 ? 2 : super.getItemViewType(position);
    }

    protected boolean isAdAtPosition(int position) {
        return adManager.isAdReady(placement) && position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == 1) {
            FbAdActivityListItem item = (FbAdActivityListItem) holder.itemView;
            item.bind(adManager.getAd(placement));
        } else if(getItemViewType(position) == 2) {
            FeatureBannerActivityItem item = (FeatureBannerActivityItem) holder.itemView;
            item.bindFeature(feature);
        } else {
            // The superclass stores the shifted position in the row's tag, so the click listeners
            // report the notification index rather than the adapter row.
            super.onBindViewHolder(holder, toDataPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            FbAdActivityListItem item = createAdItem();
            return new FbAdViewHolder(this, item);
        } else if(viewType == 2) {
            FeatureBannerActivityItem item = new FeatureBannerActivityItem(context);
            return new FeatureBannerViewHolder(this, item);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @NonNull
    protected FbAdActivityListItem createAdItem() {
        return app.getViewFactory().createFbAdActivityListItem(context);
    }

    protected int toDataPosition(int position) {
        // This must use the same condition as getItemCount. For example, with an ad ready, adapter
        // row 3 maps to notification 2.
        return adManager.isAdReady(placement) || isBannerEnabled() ? position - 1 : position;
    }
}
