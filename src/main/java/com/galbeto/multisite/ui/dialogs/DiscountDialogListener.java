/*
 * Callback the host implements to show discount packages when a dialog asks.
 */
package com.galbeto.multisite.ui.dialogs;

public interface DiscountDialogListener {

    void showDiscountPackages();
}
