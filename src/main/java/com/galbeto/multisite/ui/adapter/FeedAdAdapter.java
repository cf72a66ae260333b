/*
 * Wraps the profile feed so that, from the first slot index on, every adInterval-th position shows
 * an inserted item instead of a profile. Whether slots exist depends on two flags: bannerVisible,
 * cached from the ad manager's readiness and refreshed on AdLoadedEvent, and isAdFree from the
 * payment manager. getItemCount, getItemViewType and getDataPosition must share the same slot
 * arithmetic. bindProfile maps every non-slot position back to a profile index through
 * getDataPosition. The constructor registers the adapter on the event bus and then takes the first
 * readiness reading.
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
import com.galbeto.multisite.ui.adapter.rv.BannerProfileAdapter;
import com.galbeto.multisite.ui.adapter.rv.ProfileAdapter;
import com.galbeto.multisite.ui.adapter.rv.ProfileViewHolder;
import com.galbeto.multisite.ui.widget.banner.FbAdListSearchItem;
import com.galbeto.multisite.ui.widget.banner.FeatureBannerItem;
import com.galbeto.sdk.remarketing.RemarketingManager;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

/**
 * Profile feed with inserted slots: type 2 shows an audience-network ad for adPlacement, type 3 a
 * feature banner.
 */
public class FeedAdAdapter extends BannerProfileAdapter implements PagerListener {

	/**
	 * Cached ad readiness for adPlacement. Only refreshBannerState writes it.
	 */
	private boolean bannerVisible;
	private PaymentManager paymentHelper;
	private int adStartPosition;
	private int adInterval;
    private final FbAudienceNetworkManager adManager;
    private final AudiencePlacement adPlacement;

    public FeedAdAdapter(Context context,final List<Profile> items,
                         ProfileAdapter profileAdapter, RemarketingManager remarketing,final AudiencePlacement adPlacement) {
        super(context, items, profileAdapter, com.galbeto.sdk.remarketing.RemarketingPlacement.SEARCH);
        this.adPlacement = adPlacement;
        adManager= ((DatingApplicationMS)app).getFbAudienceNetworkManager();
        paymentHelper = (PaymentManager) app.getPaymentManager();
        // One less than the manager's first position, used as the zero-based index of the first
        // slot; a first position of 3 gives index 2.
        adStartPosition = adManager.getSearchBannerFirstPosition()-1;
        adInterval = adManager.getSearchBannerInterval();
        app.getEventBus().register(this);
        refreshBannerState();
    }

    @Override
    public void attachBanners() {
        super.attachBanners();
        adManager.showAd(adPlacement);
    }

    /**
     * Bus callback, active because the constructor registers the adapter. Events for other
     * placements are ignored. A full refresh is needed because the item count changes once the ad
     * is ready.
     */
    public void onEvent(AdLoadedEvent event) {
        if (event.getPlacement() == adPlacement) {
            refreshBannerState();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (!bannerVisible && !isAdFree()) {
            count = super.getItemCount();
        } else {
            // profiles plus one inserted slot at the start position and one every interval after it
            count = super.getItemCount() > adStartPosition ? (super.getItemCount() - adStartPosition) / adInterval + 1 : 0;
            count += super.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // An ad takes precedence: a slot position shows the ad when it is ready and the feature
        // banner otherwise. With start 2 and interval 5, positions 2, 7, 12 and so on are slots.
        if (bannerVisible && (position >= adStartPosition && (position - adStartPosition) % adInterval == 0)) {
            viewType = 2;
        } else if(isAdFree() && (position >= adStartPosition && (position - adStartPosition) % adInterval == 0)) {
            viewType = 3;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
	public long getItemId(int position) {
		// Ids are plain positions, so they don't stay with a profile when slots appear or vanish.
		return position;
	}

    @Override
    public int getDataPosition(int position) {
        // Subtracts the slots before the position from the base mapping. With start 2 and interval
        // 5, position 8 gives (8-2)/5+1 = 2, while positions up to 2 give 0.
        int numBoostsBefore = 0;
        if(bannerVisible || isAdFree()) {
            if ( position > adStartPosition) {
                numBoostsBefore = ((position - adStartPosition) / adInterval) + 1;
            }
        }
        return super.toProfilePosition(position) - numBoostsBefore;
    }

    @Override
    protected ProfileViewHolder createProfileViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new FeedAdViewHolder(this, app.getViewFactory().createFbAdListItem());
        } else if (viewType == 3){
            return new FeedAdViewHolder(this, app.getViewFactory().createFeatureBannerItem());
        }
        return super.createProfileViewHolder(parent, viewType);
    }

    @Override
    protected void bindProfile(ProfileViewHolder viewHolder, int position) {
        // Each bind of a feature slot asks the payment manager for nextFeature again. Profile rows
        // are bound at their data index, not their adapter position.
        if(getItemViewType(position) == 2) {
            ((FbAdListSearchItem) viewHolder.itemView).bind(adManager.getAd(this.adPlacement));
        } else if(getItemViewType(position) == 3){
            ((FeatureBannerItem)viewHolder.itemView).bindFeature(paymentHelper.nextFeature());
        } else {
                super.bindProfile(viewHolder, getDataPosition(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        // Routes creation through createProfileViewHolder so slot types 2 and 3 get their own
        // views.
        return createProfileViewHolder(viewGroup,type);
    }

    private void refreshBannerState() {
        bannerVisible = adManager.isAdReady(adPlacement);
    }

    public boolean isAdFree(){
        return paymentHelper.isBannerAvailable();
    }

}
