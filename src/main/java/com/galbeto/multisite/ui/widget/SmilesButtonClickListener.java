package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * Switches between the smiles panel and the keyboard. The popup is built again when the keyboard
 * height changed since it was made.
 */
class SmilesButtonClickListener implements View.OnClickListener {

    final SenderSection section;

    SmilesButtonClickListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.smileShown) {
            section.hideSmilePanel();
            return;
        }
        if (!section.hardwareKeyboard && section.measureKeyboardHeight() != section.lastPopupHeight) {
            section.hideSmiles();
            section.setupSmilePanel();
        }
        section.showSmilePanel();
    }
}
