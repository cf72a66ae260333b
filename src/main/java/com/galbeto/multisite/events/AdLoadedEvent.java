/*
 * Immutable event that pairs an ad placement with its loaded ad, so subscribers can show the ad in
 * that placement.
 */
package com.galbeto.multisite.events;

import com.facebook.ads.Ad;
import com.galbeto.multisite.manager.AudiencePlacement;

/**
 * Posted when the ad of a placement is loaded and ready to show.
 */
public class AdLoadedEvent {
    private final AudiencePlacement placement;
    private final Ad ad;

    public AdLoadedEvent(AudiencePlacement placement, Ad ad) {
        this.placement = placement;
        this.ad = ad;
    }

    public AudiencePlacement getPlacement() {
        return placement;
    }

    public Ad getAd() {
        return ad;
    }
}
