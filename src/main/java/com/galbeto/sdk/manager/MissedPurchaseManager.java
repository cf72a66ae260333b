/*
 * Saves each store purchase order as JSON in private shared preferences, with the order id as the
 * key.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import tn.network.core.models.data.payment.GooglePurchaseOrder;

/**
 * Keeps each store order under its order id, so a purchase whose report to the server was missed
 * can still be found after the app was closed.
 */
public class MissedPurchaseManager {
    /**
     * Name of the preferences file that holds the orders.
     */
    static final String PREFERENCES = "missed_purchases";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public MissedPurchaseManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveOrder(GooglePurchaseOrder order) {
        // A second save with the same order id overwrites the first. apply writes to disk in the
        // background, but the value is readable from these preferences at once.
        preferences.edit().putString(order.getOrderId(), gson.toJson(order)).apply();
    }
}
