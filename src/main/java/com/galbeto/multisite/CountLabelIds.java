/*
 * Holds four distinct int constants named days, hours, minutes and unread_messages_count, with
 * consecutive values from 2131755008.
 */
package com.galbeto.multisite;

public final class CountLabelIds {
    public static final int days = 2131755008;
    public static final int hours = 2131755009;
    public static final int minutes = 2131755010;
    public static final int unread_messages_count = 2131755011;
}
