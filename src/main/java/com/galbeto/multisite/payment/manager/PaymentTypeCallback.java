/*
 * Answers the dialog opened by `showFeaturePayment`. Each choice writes a payment type onto the
 * profile captured when the dialog opened, then starts the payment activity.
 * `startPaymentActivity` reads the current user again rather than this captured profile. Once the
 * type is `WAP`, later feature payments skip the dialog; `GW` skips it only when the method is
 * `CHOOSE`.
 */
package com.galbeto.multisite.payment.manager;

import com.galbeto.multisite.ui.dialogs.PaymentMethodListener;
import com.galbeto.sdk.model.payment.PaymentZone;

import tn.multisite.api.data.Feature;
import tn.multisite.api.data.PaymentType;
import tn.multisite.api.data.ProfileMs;

class PaymentTypeCallback implements PaymentMethodListener {
    final ProfileMs profile;
    final Feature feature;
    final PaymentZone zone;
    final PaymentManager paymentManager;

    PaymentTypeCallback(PaymentManager paymentManager, ProfileMs profile, Feature feature, PaymentZone zone) {
        this.paymentManager = paymentManager;
        this.profile = profile;
        this.feature = feature;
        this.zone = zone;
    }

    @Override
    public void onCreditCardSelected() {
        profile.setPaymentType(PaymentType.WAP);
        paymentManager.startPaymentActivity(feature, zone);
    }

    @Override
    public void onGooglePlaySelected() {
        profile.setPaymentType(PaymentType.GW);
        paymentManager.startPaymentActivity(feature, zone);
    }
}
