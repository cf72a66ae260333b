/*
 * Callbacks that receive the payment method the user picked in PaymentMethodDialog.
 */
package com.galbeto.multisite.ui.dialogs;

public interface PaymentMethodListener {

    public abstract void onCreditCardSelected();

    public abstract void onGooglePlaySelected();


}
