/*
 * Stores and reads one string under the key `preference`, in a private shared-preferences file of
 * the same name. `commit` writes synchronously, and loading returns null if nothing was ever
 * saved.
 */
package com.galbeto.multisite.payment.manager;

import android.content.Context;

public class PaymentPreferences {

    public static void savePreference(Context context, String preference) {
        context.getSharedPreferences("preference", Context.MODE_PRIVATE).
                edit().
                    putString("preference", preference).
                commit();
    }

    public static String loadPreference(Context context) {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE)
                .getString("preference", null);
    }

}
