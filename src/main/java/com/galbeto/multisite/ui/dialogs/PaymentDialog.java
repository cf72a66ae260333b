/*
 * One-method interface; PaymentDialogListener extends it with a discount action.
 */
package com.galbeto.multisite.ui.dialogs;

/**
 * The host of a payment offer, which a payment dialog can close.
 */
public interface PaymentDialog {

    void closePayment();
}
