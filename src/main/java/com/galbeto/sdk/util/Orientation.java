/*
 * Maps the two Configuration orientation constants to enum values. fromValue scans them and throws
 * IllegalArgumentException for any other constant, such as ORIENTATION_UNDEFINED.
 */
package com.galbeto.sdk.util;

import android.content.res.Configuration;

enum Orientation {
    PORTRAIT(Configuration.ORIENTATION_PORTRAIT), LANDSCAPE(Configuration.ORIENTATION_LANDSCAPE);

    int value;

    Orientation(int i) {
        value = i;
    }

    public static Orientation fromValue(int value) {
        for (Orientation o : values()) {
            if (o.value == value) {
                return o;
            }
        }
        throw new IllegalArgumentException("No orientation for value: " + value);
    }
}
