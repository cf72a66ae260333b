/*
 * Logs network debug lines through android.util.Log. The enabled flag is fixed at construction, so
 * turning logging on needs a new instance.
 */
package tn.network.core.util;

import android.util.Log;

/**
 * Debug logging of the network layer; silent unless enabled.
 */
public class Debug {

    private static final String TAG = "Network";

    private final boolean enabled;

    public Debug(boolean enabled) {
        this.enabled = enabled;
    }

    public void logD(String msg) {
        logD(TAG, msg);
    }

    public void logD(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
