package com.galbeto.multisite.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbeto.multisite.payment.manager.PaymentMethod;

import tn.multisite.api.data.Feature;

/**
 * Carries the chosen payment method, a billing security token, the user key and a feature, and can
 * be sent through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
public class PaymentData implements Parcelable {
    public static final Parcelable.Creator<PaymentData> CREATOR = new PaymentDataCreator();
    public final PaymentMethod method;
    public final String billingSecurityToken;
    public final String userKey;
    public Feature feature;

    public PaymentData(PaymentMethod method, String billingSecurityToken, String userKey, Feature feature) {
        this.method = method;
        this.billingSecurityToken = billingSecurityToken;
        this.userKey = userKey;
        this.feature = feature;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The method is stored by ordinal, with -1 for null, so reordering PaymentMethod constants
        // changes what a stored ordinal decodes to.
        dest.writeInt(method == null ? -1 : method.ordinal());
        dest.writeString(this.billingSecurityToken);
        dest.writeString(this.userKey);
        dest.writeSerializable(feature);
    }

    PaymentData(Parcel in) {
        int tmpMethod = in.readInt();
        // For example, a stored 2 becomes PaymentMethod.values()[2], and -1 restores null.
        this.method = tmpMethod == -1 ? null : PaymentMethod.values()[tmpMethod];
        this.billingSecurityToken = in.readString();
        this.userKey = in.readString();
        this.feature = (Feature) in.readSerializable();
    }
}
