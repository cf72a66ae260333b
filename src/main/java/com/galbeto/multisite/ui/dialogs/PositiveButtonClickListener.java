/*
 * Confirm handler for DatePickerFragment. It reads the calendar that wheel listeners such as
 * DayWheelListener keep updated.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

/**
 * Reports the picked date, then closes the dialog.
 */
class PositiveButtonClickListener implements View.OnClickListener {
    final DatePickerFragment owner;

    PositiveButtonClickListener(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // These are the epoch milliseconds of the whole calendar, so the time-of-day fields go
            // along too.
            owner.listener.onDateSelected(owner.calendar.getTimeInMillis());
        }
        owner.dismiss();
    }
}
