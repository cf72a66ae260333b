/*
 * Keeps one native ad per placement in a map and announces loaded ads on the event bus as
 * AdLoadedEvent. When the feature flag is on, a PaymentChangedEvent loads every placement except
 * POPUP. showAd loads a missing ad, reloads an unloaded or stale one, or reposts a fresh one at
 * once. onAdLoaded records the placement's load time, which showAd compares against cacheDuration.
 */
package com.galbeto.multisite.manager;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.events.AdLoadedEvent;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.util.AppLogger;
import com.galbeto.sdk.util.OrientationUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

import tn.network.core.models.data.profile.Profile;

public class FbAudienceNetworkManager implements AdListener {

    /**
     * Created on first use by getInstance. The public constructor can still make separate
     * instances, and each one registers on the event bus.
     */
    private static FbAudienceNetworkManager instance;
    /**
     * One hour (3,600,000 ms), the age at which showAd reloads an ad that is already loaded.
     */
    protected long cacheDuration = DateUtils.HOUR_IN_MILLIS;
    private DatingApplication app;
    private Map<AudiencePlacement, NativeAd> ads = new HashMap<>();

    public FbAudienceNetworkManager(Context context) {
        this.app = (DatingApplication) context.getApplicationContext();
        app.getEventBus().register(this);
    }

    public static FbAudienceNetworkManager getInstance(Context context) {
        // The first context passed in is used; later calls ignore their argument.
        if (instance == null) {
            instance = new FbAudienceNetworkManager(context);
        }

        return instance;
    }

    public void onEvent(PaymentChangedEvent event) {
        if (isEnabled()) {
            loadAds();
        }
    }

    private void loadAds() {
        for (AudiencePlacement placement : AudiencePlacement.values()) {
            if (placement != AudiencePlacement.POPUP) {
                loadAd(placement);
            }

        }
    }

    private void loadAd(AudiencePlacement placement) {
        NativeAd ad = new NativeAd(app, app.getString(placement.getStringResId()));
        // This manager is every ad's listener, so onAdLoaded matches the ad back to its placement.
        ad.setAdListener(FbAudienceNetworkManager.this);
        ad.loadAd();

        // The entry is replaced by the new ad before loading finishes, so getAd can return an ad
        // whose isAdLoaded() is still false.
        ads.put(placement, ad);
    }

    public void showAd(AudiencePlacement placement) {
        if (isEnabled()) {
            NativeAd ad = ads.get(placement);

            if (ad == null) {
                // With no stored ad, only a load starts; the event is posted later from
                // onAdLoaded.
                loadAd(placement);
            } else {
                // Reloads when isAdLoaded() is false or the placement's last load is an hour old or more.
                // Loaded at t, it reloads from t + 3,600,000 ms; before that the cached ad is
                // announced at once.
                if (!ad.isAdLoaded() || System.currentTimeMillis() - placement.getTimestamp() >= cacheDuration) {
                    try {
                        // An IllegalStateException from loadAd() is ignored, and the existing ad stays
                        // in the map.
                        ad.loadAd();
                    } catch (IllegalStateException e) {
                    }
                } else {
                    app.getEventBus().post(new AdLoadedEvent(placement, ad));
                }
            }
        }
    }

    public void reloadAd(AudiencePlacement placement) {
        loadAd(placement);
    }

    public boolean isAdReady(AudiencePlacement placement) {
        boolean isReady = false;

        // An empty placement id string makes the placement not ready without checking the map.
        if (!TextUtils.isEmpty(app.getString(placement.getStringResId()))) {
            NativeAd ad = ads.get(placement);
            Profile profile = app.getUserManager().getCurrentUser();

            // Ready only with a stored ad, isAdLoaded() true and a known, unpaid current profile.
            isReady = ad != null && ad.isAdLoaded() && profile != null && !profile.isPaid();
        }

        return isReady;
    }

    public NativeAd getAd(AudiencePlacement placement) {
        return ads.get(placement);
    }

    public boolean isEnabled() {
        return app.getResources().getBoolean(FeatureFlagIds.fb_audience_enabled);
    }

    public int getSearchBannerFirstPosition() {
        return app.getResources().getInteger(IntegerResIds.fb_search_banner_first_position);
    }

    public int getSearchBannerGridFirstPosition() {
        return app.getResources().getInteger(IntegerResIds.fb_search_banner_grid_first_position);
    }

    public int getSearchBannerGridFirstPositionSmall() {
        return app.getResources().getInteger(IntegerResIds.fb_search_banner_grid_first_position_small);
    }

    public int getSearchBannerInterval() {
        return OrientationUtils.isTablet(app) ? app.getResources().getInteger(IntegerResIds.fb_search_banner_interval_tablet) : app.getResources().getInteger(IntegerResIds.fb_search_banner_interval);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compares ads by reference across every entry, because the ad is the map value and not
        // the key. An ad whose entry was since replaced matches nothing and posts no event.
        for (Map.Entry<AudiencePlacement, NativeAd> entry : ads.entrySet()) {
            if (ad == entry.getValue()) {
                AudiencePlacement placement = entry.getKey();
                // The load time is stored on the placement constant itself, so it is shared by
                // every instance of this manager.
                placement.setTimestamp(System.currentTimeMillis());
                app.getEventBus().post(new AdLoadedEvent(placement, ad));
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Failures are only logged; the ad stays in the map, and a later showAd tries again while
        // isAdLoaded() is false.
        AppLogger.log("FbAudienceNetworkManager", error.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
