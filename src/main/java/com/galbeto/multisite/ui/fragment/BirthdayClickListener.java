/*
 * Forwards a tap on the birthday field to the registration fragment, which opens its birthday
 * picker.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {
    final BaseRegistrationFragment fragment;

    BirthdayClickListener(BaseRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showBirthdayPicker();
    }
}
