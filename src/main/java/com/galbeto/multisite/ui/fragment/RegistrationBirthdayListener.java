/*
 * Passes a date picked in the birthday dialog to the registration fragment as a millisecond time.
 */
package com.galbeto.multisite.ui.fragment;

import com.galbeto.multisite.ui.dialogs.DatePickerListener;

class RegistrationBirthdayListener implements DatePickerListener {
    final BaseRegistrationFragment fragment;

    RegistrationBirthdayListener(BaseRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(long timeMillis) {
        // Every pick replaces the fragment's birthday.
        fragment.setBirthday(timeMillis);
    }

    @Override
    public void onCancelled() {
        // the birthday chosen before stays
    }
}
