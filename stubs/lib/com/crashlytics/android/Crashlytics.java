// Stand-in for Crashlytics: no crash reporting service; exceptions are only logged.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static class Core {

        public void logException(Throwable throwable) {
            Log.w("Crashlytics", throwable);
        }
    }

    private static Crashlytics instance;

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }
}
