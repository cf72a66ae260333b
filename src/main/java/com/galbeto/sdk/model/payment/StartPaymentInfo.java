/*
 * Parcelable carrier for the zone a payment starts from plus an optional user id. The zone travels
 * as its ordinal and is read back through PaymentZone.valueByInt, so both sides need the same
 * constant order, and an out-of-range ordinal restores a null zone.
 */
package com.galbeto.sdk.model.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class StartPaymentInfo implements Parcelable {

    private PaymentZone paymentZone;
    private @Nullable String userId;

    public StartPaymentInfo(PaymentZone paymentZone, String userId) {
        this.userId = userId;
        this.paymentZone = paymentZone;
    }

    public String getUserId() {
        return userId;
    }

    public PaymentZone getPaymentZone() {
        return paymentZone;
    }

    @Override
    public String toString() {
        return "StartPaymentInfo{" +
                "paymentZone=" + paymentZone +
                ", userId='" + userId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Needs a non-null zone, because ordinal() is called on it. The write order here must
        // match the read order in the Parcel constructor.
        dest.writeInt(this.paymentZone.ordinal());
        dest.writeString(this.userId);
    }

    public static final Parcelable.Creator<StartPaymentInfo> CREATOR = new Creator<StartPaymentInfo>() {
        @Override
        public StartPaymentInfo createFromParcel(Parcel source) {
            return new StartPaymentInfo(source);
        }

        @Override
        public StartPaymentInfo[] newArray(int size) {
            return new StartPaymentInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote: the ordinal first, then the user id, which may be
     * null.
     */
    protected StartPaymentInfo(Parcel in) {
        this.paymentZone = PaymentZone.valueByInt(in.readInt());
        this.userId = in.readString();
    }

}
