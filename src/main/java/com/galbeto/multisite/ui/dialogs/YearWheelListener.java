/*
 * Applies year wheel changes to the date picker's calendar, mapping a wheel index to a year by
 * adding the base year (index 30 gives the base year plus 30). It then rebuilds the day wheel so
 * February follows leap years.
 */
package com.galbeto.multisite.ui.dialogs;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class YearWheelListener implements OnWheelChangedListener {
    final DatePickerFragment owner;
    final int baseYear;
    final WheelView dayWheel;

    YearWheelListener(DatePickerFragment owner, int baseYear, WheelView dayWheel) {
        this.owner = owner;
        this.baseYear = baseYear;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int year = baseYear + newValue;
        owner.calendar.set(Calendar.YEAR, year);
        // The rebuild is skipped while detached, because updateDayWheel builds its adapter from
        // getActivity().
        if (owner.getActivity() != null) {
            owner.updateDayWheel(dayWheel, owner.calendar);
        }
    }
}
