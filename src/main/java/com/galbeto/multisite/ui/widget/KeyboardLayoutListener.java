/*
 * Runs on every global layout of the section and rebuilds the smile panel whenever the measured
 * soft-keyboard height changes.
 */
package com.galbeto.multisite.ui.widget;

import android.view.ViewTreeObserver;

/**
 * Without a hardware keyboard the smiles popup takes the soft keyboard's height; when that height
 * changes, the popup is built again at the new one.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SenderSection section;

    KeyboardLayoutListener(SenderSection section) {
        this.section = section;
    }

    @Override
    public void onGlobalLayout() {
        // With a hardware keyboard the height is never measured or rebuilt.
        if (section.hardwareKeyboard) {
            return;
        }
        int height = section.measureKeyboardHeight();
        // A height of 0 or less is ignored, and an unchanged height skips the rebuild.
        if (height > 0 && height != section.lastPopupHeight) {
            // Whether the panel was open is saved before hideSmiles, so it can be reopened at the
            // new height afterwards.
            boolean shown = section.smileShown;
            section.hideSmiles();
            section.setupSmilePanel();
            if (shown) {
                section.showSmilePanel();
            }
        }
    }
}
