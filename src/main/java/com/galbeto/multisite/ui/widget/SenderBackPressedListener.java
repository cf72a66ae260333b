package com.galbeto.multisite.ui.widget;

import com.galbeto.sdk.ui.widget.emojismile.EmojiBackPressedListener;

/**
 * Back closes the smiles panel first.
 */
class SenderBackPressedListener implements EmojiBackPressedListener {

    final SenderSection section;

    SenderBackPressedListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onBackPressed() {
        if (section.smileShown) {
            section.hideSmilePanel();
        }
    }
}
