/*
 * Click handler for one MessageDialog button: it closes the dialog, then tells the dialog's
 * listener which button it was.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class MessageButtonClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final DialogButton button;

    MessageButtonClickListener(MessageDialog dialog, DialogButton button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener is optional; when none is set, the button only closes the dialog.
        if (dialog.listener != null) {
            dialog.listener.onClick(button);
        }
    }
}
