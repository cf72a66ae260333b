/*
 * Declares the tracking calls an implementation supplies: page views, events with a fixed label or
 * free text, authentication outcomes, and the tracking id.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.GATracking;

public abstract class AnalyticsTracker {
    public abstract void trackPage(GATracking.Pages page);
    public abstract void trackEvent(GATracking.Category category, GATracking.Action action, GATracking.Label label);
    public abstract String getTrackingId();

    public abstract void trackEventText(GATracking.Category category, GATracking.Action action, String text);

    public abstract void trackAuthEvent(AuthResult result);
}
