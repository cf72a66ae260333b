/*
 * A static helper that cannot be instantiated.
 */
package com.galbeto.multisite.ui;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels of the device's screen.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        // Math.round takes the nearest whole pixel. At density 2.0, 16 dp gives 32 px; at 1.5, 3
        // dp is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
