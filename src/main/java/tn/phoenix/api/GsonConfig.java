package tn.phoenix.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for the phoenix requests and responses. Nulls are written, so an empty object still names
 * each of its keys (ProfileAction builds its field list from them).
 */
public class GsonConfig {

    /**
     * Built lazily under the class lock, so concurrent first calls still share one instance.
     */
    private static Gson defaultInstance;

    public static synchronized Gson getDefault() {
        if (defaultInstance == null) {
            defaultInstance = createGson();
        }
        return defaultInstance;
    }

    /**
     * Makes a new Gson on every call. Only getDefault shares one.
     */
    public static Gson createGson() {
        return new GsonBuilder().serializeNulls().create();
    }
}
