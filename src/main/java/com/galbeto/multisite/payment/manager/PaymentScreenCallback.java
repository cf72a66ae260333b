/*
 * Answers the payment-method dialog opened by `showPaymentForUser`, keeping that call's zone and
 * user id. A card choice shows the payment fragment through the manager's mediator. A store choice
 * builds start info, membership payment data with no feature and a fragment factory. It then opens
 * the activity that `openWebPaymentActivity` starts with the `GW` type. Both paths need the
 * manager's package-level members.
 */
package com.galbeto.multisite.payment.manager;

import com.galbeto.multisite.payment.factory.InAppFragmentFactory;
import com.galbeto.multisite.payment.model.PaymentData;
import com.galbeto.multisite.ui.dialogs.PaymentMethodListener;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.model.payment.StartPaymentInfo;

class PaymentScreenCallback implements PaymentMethodListener {

    final PaymentZone zone;
    final String userId;
    final PaymentManager paymentManager;

    PaymentScreenCallback(PaymentManager paymentManager, PaymentZone zone, String userId) {
        this.paymentManager = paymentManager;
        this.zone = zone;
        this.userId = userId;
    }

    @Override
    public void onCreditCardSelected() {
        paymentManager.mediator.showPaymentFragment(zone, userId);
    }

    @Override
    public void onGooglePlaySelected() {
        StartPaymentInfo startInfo = new StartPaymentInfo(zone, userId);
        PaymentData paymentData = paymentManager.createPaymentData(null);
        InAppFragmentFactory fragmentFactory = paymentManager.createFragmentFactory(startInfo);
        paymentManager.openWebPaymentActivity(paymentData, fragmentFactory);
    }
}
