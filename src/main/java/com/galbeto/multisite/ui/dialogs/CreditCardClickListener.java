/*
 * Handles a tap on the credit card option of a PaymentMethodDialog: it tells the dialog's
 * listener, if one is set, and then closes the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class CreditCardClickListener implements View.OnClickListener {

    final PaymentMethodDialog dialog;

    CreditCardClickListener(PaymentMethodDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if(dialog.listener != null)
            dialog.listener.onCreditCardSelected();

        dialog.dismiss();

    }

}
