/*
 * Handles a tap on a big profile photo. It first records a payment-open tracking event with the
 * profile-photos label, then opens the payment screen for the adapter's profile in the big-photo
 * payment zone.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;

class BigPhotoClickListener implements View.OnClickListener {
    final HorizontalPhotoAdapterWithBlur adapter;

    BigPhotoClickListener(HorizontalPhotoAdapterWithBlur horizontalPhotoAdapterWithBlur) {
        this.adapter = horizontalPhotoAdapterWithBlur;
    }

    @Override
    public void onClick(View v) {
        adapter.application.getPaymentManager().trackOpen(GATracking.Label.PAYMENT_FROM_USER_PROFILE_PHOTOS);
        ((PaymentManager)adapter.application.getPaymentManager()).showPaymentForProfile(PaymentZone.VIEW_BIG_PHOTO, adapter.profile);
    }
}
