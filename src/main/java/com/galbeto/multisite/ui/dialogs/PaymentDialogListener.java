/*
 * Adds showing discount memberships to closing the payment, on one host object.
 */
package com.galbeto.multisite.ui.dialogs;

public interface PaymentDialogListener extends PaymentDialog {

    void showDiscountMemberships();
}
