/*
 * Formats message timestamps with the device's locale and 12 or 24 hour setting, read through the
 * given context.
 */
package com.galbeto.sdk.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

public class SystemUtils {

    private final Context context;

    public SystemUtils(Context context) {
        this.context = context;
    }

    /**
     * Time of day for a message sent today, date and time for an older one.
     */
    public String formatMessageTime(long time) {
        Date date = new Date(time);
        String clock = DateFormat.getTimeFormat(context).format(date);
        // A time today shows only the clock, such as 14:05; an older one gets the medium date
        // before the clock.
        if (DateUtils.isToday(time)) {
            return clock;
        }
        return DateFormat.getMediumDateFormat(context).format(date) + " " + clock;
    }
}
