package com.galbeto.multisite.ui.dialogs;

/**
 * Told which button closed a dialog.
 */
public interface MsServerActionListener {

    void onClick(DialogButton button);
}
