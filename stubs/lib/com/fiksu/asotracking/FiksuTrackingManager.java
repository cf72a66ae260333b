// Stand-in for Fiksu's tracking: no tracking service; events are only logged.
package com.fiksu.asotracking;

import android.content.Context;
import android.util.Log;

public class FiksuTrackingManager {
    private static final String TAG = "Fiksu";

    public static void uploadRegistration(Context context, FiksuRegistrationEvent event) {
        Log.d(TAG, "registration " + event);
    }

    public static void uploadPurchase(Context context, FiksuPurchaseEvent event, double price, String currency) {
        Log.d(TAG, "purchase " + event + " " + price + " " + currency);
    }
}
