// Stand-in for Crashlytics: no crash reporting service; its core kit only logs exceptions.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * Needs no Fabric.with call first, unlike the real kit.
     */
    public static Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }
}
