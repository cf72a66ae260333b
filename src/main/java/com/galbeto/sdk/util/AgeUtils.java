/*
 * Computes the instant eighteen years before now and tests whether a timestamp falls before it.
 */
package com.galbeto.sdk.util;

import java.util.Calendar;

public class AgeUtils {

    public static long getCutoffMillis() {
        final Calendar c = Calendar.getInstance();
        c.roll(Calendar.YEAR, -18);
        return c.getTimeInMillis();
    }

    public static boolean isBeforeCutoff(long millis) {
        return millis < getCutoffMillis();
    }
}
