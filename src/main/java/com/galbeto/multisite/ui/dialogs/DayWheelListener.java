/*
 * Keeps the picker's shared calendar in step with the day wheel, so the positive button later
 * reports the day that was chosen.
 */
package com.galbeto.multisite.ui.dialogs;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * The day wheel's index is 0-based: index 14 is the 15th.
 */
class DayWheelListener implements OnWheelChangedListener {
    final DatePickerFragment owner;

    DayWheelListener(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Writes straight into the owner's calendar, which the positive button reads; the month
        // and year fields stay as they are.
        owner.calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
    }
}
