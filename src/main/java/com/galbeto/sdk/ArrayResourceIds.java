/*
 * Constants naming array resource identifiers, kept as fixed integers for lookup by other code.
 */
package com.galbeto.sdk;

public final class ArrayResourceIds {
    public static final int allowed_apps_for_cross_imb = 2131623936;
    public static final int authorization_intervals = 2131623937;
    public static final int progress_colors = 2131623946;
}
