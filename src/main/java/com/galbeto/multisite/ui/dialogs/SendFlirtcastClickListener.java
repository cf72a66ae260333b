/*
 * Forwards the send button's click to SendFlirtcastDialog.send, which reads both spinners and
 * requests the send.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class SendFlirtcastClickListener implements View.OnClickListener {

    final SendFlirtcastDialog dialog;

    SendFlirtcastClickListener(SendFlirtcastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.send();
    }
}
