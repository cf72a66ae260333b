package com.galbeto.multisite.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PaymentData through its package-private Parcel constructor and allocates typed arrays
 * for the Parcelable framework.
 */
final class PaymentDataCreator implements Parcelable.Creator {
    @Override
    public PaymentData createFromParcel(Parcel source) {
        return new PaymentData(source);
    }

    @Override
    public PaymentData[] newArray(int i) {
        return new PaymentData[i];
    }
}
