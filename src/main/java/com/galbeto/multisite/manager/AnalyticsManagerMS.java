/*
 * Sends analytics calls out to a list of helpers. Each tracking method loops over the helpers in
 * the order initHelpers added them and passes on the same arguments. The constructor casts the
 * application context to DatingApplication, creates a Google Analytics tracker that only
 * getTrackingId reads, and then fills the list. Label events and purchase errors are turned into
 * text events before they are passed on.
 */
package com.galbeto.multisite.manager;

import android.content.Context;

import com.galbeto.multisite.R;
import com.galbeto.multisite.analytics.FiksuAnalyticsHelperMS;
import com.galbeto.multisite.analytics.FirebaseAnalyticsHelperMS;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.analytics.AppsFlyerAnalyticsHelper;
import com.galbeto.sdk.analytics.BaseAnalyticsHelper;
import com.galbeto.sdk.analytics.FabricAnalyticsHelper;
import com.galbeto.sdk.analytics.GaAnalyticsHelper;
import com.galbeto.sdk.manager.AnalyticsTracker;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

public class AnalyticsManagerMS extends AnalyticsTracker {
    protected DatingApplication app;
    /**
     * The constructor calls initHelpers, so an override in a subclass runs before that subclass's
     * own field initializers have been assigned.
     */
    protected List<BaseAnalyticsHelper> helpers = new ArrayList<BaseAnalyticsHelper>();
    private Tracker tracker;

    public AnalyticsManagerMS(Context context) {
        this.app = (DatingApplication) context.getApplicationContext();
        tracker = GoogleAnalytics.getInstance(app).newTracker(R.string.ga_trackingId);

        initHelpers();
    }

    protected void initHelpers() {
        helpers.add(new GaAnalyticsHelper(app));
        helpers.add(new AppsFlyerAnalyticsHelper(app));
        helpers.add(new FirebaseAnalyticsHelperMS(app));
        helpers.add(new FiksuAnalyticsHelperMS(app));
        helpers.add(new FabricAnalyticsHelper(app));
    }

    @Override
    public void trackPage(GATracking.Pages page) {
        for (BaseAnalyticsHelper helper : helpers) {
            helper.trackPage(page);
        }
    }

    @Override
    public void trackEvent(GATracking.Category category, GATracking.Action action, GATracking.Label label) {
        // The label's toString() becomes the event text; a null label throws here.
        trackEventText(category, action, label.toString());
    }

    @Override
    public void trackEventText(GATracking.Category category, GATracking.Action action, String text) {
        for (BaseAnalyticsHelper helper : helpers) {
            helper.trackEvent(category, action, text);
        }
    }

    @Override
    public void trackAuthEvent(AuthResult result) {
        for (BaseAnalyticsHelper helper : helpers) {
            helper.trackAuthEvent(result);
        }
    }

    @Override
    public String getTrackingId() {
        // Returns the tracker's "&cid" parameter, which is the client id Google Analytics keeps
        // for this install.
        return tracker.get("&cid");
    }

    public void trackPurchase(GooglePurchaseOrder order) {
        for (BaseAnalyticsHelper helper : helpers) {
            helper.trackPurchase(order);
        }
    }

    /**
     * A store purchase that failed, with the order it was for.
     */
    public void trackPurchaseError(String order, String message) {
        // For order "A1" and message "timeout", the event text is "error A1: timeout".
        trackEventText(GATracking.Category.PAYMENT_GW, GATracking.Action.PURCHASE, "error " + order + ": " + message);
    }
}
