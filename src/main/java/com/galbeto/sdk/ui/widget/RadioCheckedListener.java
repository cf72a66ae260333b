/*
 * Forwards each button's checked-state change to its MaterialRadioGroup; the group shares one
 * instance among all its buttons.
 */
package com.galbeto.sdk.ui.widget;

import android.widget.CompoundButton;

/**
 * Tells the group when one of its buttons is checked or unchecked by the user.
 */
class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MaterialRadioGroup group;

    RadioCheckedListener(MaterialRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made by the group's own check() arrive here too, and the group drops them
        // through its updating flag.
        group.onChildChecked(buttonView, isChecked);
    }
}
