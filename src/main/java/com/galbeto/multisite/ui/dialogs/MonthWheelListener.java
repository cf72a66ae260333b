/*
 * Keeps the date picker's calendar in step with the month wheel. The wheel index is used directly
 * as the Calendar month (0 is January), and then the day wheel is rebuilt for that month's length.
 */
package com.galbeto.multisite.ui.dialogs;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MonthWheelListener implements OnWheelChangedListener {
    final DatePickerFragment owner;
    final WheelView dayWheel;

    MonthWheelListener(DatePickerFragment owner, WheelView dayWheel) {
        this.owner = owner;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.calendar.set(Calendar.MONTH, newValue);
        owner.updateDayWheel(dayWheel, owner.calendar);
    }

}
