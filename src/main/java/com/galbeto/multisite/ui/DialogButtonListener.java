/*
 * Turns a platform dialog click into an MsServerActionListener call. Each instance is tied to one
 * DialogButton when it is created, so the which argument is ignored.
 */
package com.galbeto.multisite.ui;

import android.content.DialogInterface;

import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;

/**
 * Reports which dialog button was tapped.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {
    private final MsServerActionListener listener;
    private final DialogButton button;

    DialogButtonListener(MsServerActionListener listener, DialogButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null listener is allowed; the click then does nothing.
        if (listener != null) {
            listener.onClick(button);
        }
    }
}
