/*
 * Names which of a dialog's two buttons is shown or was pressed.
 */
package com.galbeto.multisite.ui.dialogs;

public enum DialogButton {

    NEGATIVE,
    POSITIVE
}
