// Stand-in for Google Analytics: sends nothing; gives trackers that share one client id per run.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.UUID;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    private final String clientId = UUID.randomUUID().toString();

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /**
     * trackingIdRes names the string resource with the tracking id.
     */
    public Tracker newTracker(int trackingIdRes) {
        // The SDK's int overload reads an XML tracker configuration, not a string resource.
        Tracker tracker = new Tracker();
        tracker.set("&tid", context.getString(trackingIdRes));
        tracker.set("&cid", clientId);
        return tracker;
    }
}
