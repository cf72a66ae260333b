/*
 * Cancel handler for DatePickerFragment: it reports the cancel to the optional listener, then
 * dismisses the picker.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
    final DatePickerFragment owner;

    NegativeButtonClickListener(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the press only closes the picker.
        if (owner.listener != null) {
            owner.listener.onCancelled();
        }
        owner.dismiss();
    }
}
