/*
 * A click on the text field hides the smile panel if it is showing.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * A tap on the field brings the keyboard back in place of the smiles.
 */
class EditTextClickListener implements View.OnClickListener {

    final SenderSection section;

    EditTextClickListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // The check keeps a click on the field from calling hideSmilePanel when no panel is open.
        if (section.smileShown) {
            section.hideSmilePanel();
        }
    }
}
