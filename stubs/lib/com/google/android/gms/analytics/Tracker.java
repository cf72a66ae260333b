// Stand-in for Google Analytics' tracker: holds its parameters, sends nothing.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<String, String>();

    Tracker() {
    }

    /**
     * Package-private here, public in the SDK.
     */
    void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }
}
