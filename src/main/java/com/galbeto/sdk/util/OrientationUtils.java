/*
 * Reads the device form factor and its current orientation. isTablet reads a boolean resource
 * flag. The orientation checks pass the current configuration through Orientation.fromValue, so
 * they throw when the orientation is neither portrait nor landscape.
 */
package com.galbeto.sdk.util;

import android.content.Context;

import com.galbeto.sdk.FeatureFlagIds;

public class OrientationUtils {

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(FeatureFlagIds.isTablet);
    }

    public static boolean isPortrait(Context context) {
        return getOrientation(context) == Orientation.PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return getOrientation(context) == Orientation.LANDSCAPE;
    }

    public static Orientation getOrientation(Context context) {
        return Orientation.fromValue(context.getResources().getConfiguration().orientation);
    }
}
