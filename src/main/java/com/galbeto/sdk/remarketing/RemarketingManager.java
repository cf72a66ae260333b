/*
 * Holds at most one remarketing banner per placement and shows it in banner views. requestBanners
 * starts a chain: the targeting reply stores the link and requests every placement, and each
 * banner reply stores the banner whose zone id matches, tells the caller's listener if it gave
 * one, and posts a BannerRefreshEvent. showBanner reads the map at call time, so a view shown
 * before its banner arrived stays hidden until it is shown again.
 */
package com.galbeto.sdk.remarketing;

import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.BannerRefreshEvent;

import java.util.EnumMap;
import java.util.Map;

import tn.multisite.api.actions.GetBannerTargetingParamsMsAction;
import tn.multisite.api.actions.RequestRmBannerMsAction;
import tn.multisite.api.data.RemarketingBannerMs;
import tn.network.core.models.data.RemarketingBanner;

/**
 * Remarketing banners for each placement. After each login the server gives the link that banners
 * are asked for with (get_banner_targeting_params); each placement's zone is its name, and the
 * banner that comes for it is kept and shown. A banner that comes refreshes the side menu's banner.
 */
public class RemarketingManager {

    // Rows between two banner rows of a list
    private static final int BANNER_INTERVAL = 10;

    private final DatingApplication app;
    /**
     * EnumMap iterates in declaration order, MENU before SEARCH; a later banner for a placement
     * replaces the earlier one.
     */
    private final Map<RemarketingPlacement, RemarketingBannerMs> banners = new EnumMap<>(RemarketingPlacement.class);
    /**
     * Null until the targeting reply succeeds, then passed to every banner request.
     */
    private String link;

    public RemarketingManager(DatingApplication app) {
        this.app = app;
        // Registers this for both action classes whose results the two onMsServerAction methods
        // take.
        app.getConfigManager().register(this, GetBannerTargetingParamsMsAction.class, RequestRmBannerMsAction.class);
    }

    /**
     * Asks the server for the targeting link, then for each placement's banners.
     */
    public void requestBanners() {
        app.getConfigManager().request(new GetBannerTargetingParamsMsAction());
    }

    /**
     * True once a banner came for any placement.
     */
    public boolean isActive() {
        return !banners.isEmpty();
    }

    public boolean isBannerEnabled(RemarketingPlacement placement) {
        return banners.containsKey(placement);
    }

    public boolean canLoadBanner(RemarketingPlacement placement) {
        return link != null;
    }

    /**
     * The banner on show now, or null.
     */
    public RemarketingBanner getActiveBanner() {
        // Returns the first entry in enum order: with banners for both placements, MENU's is
        // converted and returned; with only SEARCH's, that one.
        for (RemarketingBannerMs banner : banners.values()) {
            return toBanner(banner);
        }
        return null;
    }

    public int getBannerInterval() {
        return BANNER_INTERVAL;
    }

    /**
     * Asks for the placement's banners; the listener hears of the one that comes.
     */
    public void loadBanner(RemarketingBannerListener listener, RemarketingPlacement placement) {
        // The zone sent is the placement's enum name, such as "MENU", which the reply handler maps
        // back with valueOf; the listener rides on the action so the reply can reach it.
        RequestRmBannerMsAction action = new RequestRmBannerMsAction(placement.name(), link);
        action.setBannerContainer(listener);
        app.getConfigManager().request(action);
    }

    public void onMsServerAction(GetBannerTargetingParamsMsAction action) {
        if (action.isSuccess() && action.getResponse().getData() != null) {
            link = action.getResponse().getData().getLink();
            for (RemarketingPlacement placement : RemarketingPlacement.values()) {
                // No listener here: these loads only fill the map and trigger the refresh event.
                loadBanner(null, placement);
            }
        }
    }

    public void onMsServerAction(RequestRmBannerMsAction action) {
        if (!action.isSuccess() || action.getResponse().getData() == null || action.getResponse().getData().getBanners() == null) {
            return;
        }
        for (RemarketingBannerMs banner : action.getResponse().getData().getBanners()) {
            // Only the first banner whose zone id equals the requested zone is kept; others in the
            // reply are ignored, and with no match nothing is stored and no one is told.
            if (action.getZone().equals(banner.getZoneId())) {
                banners.put(RemarketingPlacement.valueOf(action.getZone()), banner);
                if (action.getBannerContainer() != null) {
                    ((RemarketingBannerListener) action.getBannerContainer()).onBannerChanged(toBanner(banner));
                }
                // Posted after the listener call for every stored banner, including those loaded
                // without a listener.
                app.getEventBus().post(new BannerRefreshEvent());
                return;
            }
        }
    }

    /**
     * With no banner for the placement the view is hidden.
     */
    public void attach(BannerImageView view, RemarketingPlacement placement) {
        showBanner(view, placement);
    }

    /**
     * Shows the placement's banner image; a tap opens its link.
     */
    public void showBanner(BannerImageView view, RemarketingPlacement placement) {
        // Reset comes first, so a view that showed another banner drops its image and tap listener
        // even when this placement has none.
        view.reset();
        RemarketingBannerMs banner = banners.get(placement);
        if (banner == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        app.getImageLoader().loadImage(banner.getParameters().getImageLink(), view);
        view.setOnClickListener(new BannerClickListener(app, banner.getParameters().getClickLink()));
    }

    private static RemarketingBanner toBanner(RemarketingBannerMs banner) {
        return new RemarketingBanner(banner.getZoneId(), banner.getParameters().getImageLink(), banner.getParameters().getHtml());
    }
}
