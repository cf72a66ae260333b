/*
 * Holds the display texts for a payment offer: price period, accrual period, title and
 * description. Gson fills them from JSON, and the Parcelable side lets the object travel between
 * Android components by writing and reading the four strings. There is no public constructor, so
 * instances come from Gson or from CREATOR.
 */
package tn.multisite.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTranslate implements Parcelable, IPaymentTranslate {

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PaymentTranslate> CREATOR = new Creator<PaymentTranslate>() {
        @Override
        public PaymentTranslate createFromParcel(Parcel in) {
            return new PaymentTranslate(in);
        }

        @Override
        public PaymentTranslate[] newArray(int size) {
            return new PaymentTranslate[size];
        }
    };

    @SerializedName("price_display_per")
    @Expose
    private String priceDisplayPeriod;

    @SerializedName("accrual_period")
    @Expose
    private String accrualPeriod;

    @Expose
    private String title;

    @Expose
    private String description;


    @Override
    public String getAccrualPeriod() {
        return accrualPeriod;
    }

    @Override
    public String getPriceDisplayPeriod() {
        return priceDisplayPeriod;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the four strings in a fixed order that the Parcel constructor reads back; changing
     * the order on only one side swaps field values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(priceDisplayPeriod);
        parcel.writeString(accrualPeriod);
        parcel.writeString(title);
        parcel.writeString(description);
    }

    /**
     * Reads in exactly the order writeToParcel writes, and a string that was written as null is
     * read back as null.
     */
    protected PaymentTranslate(Parcel in) {
        priceDisplayPeriod = in.readString();
        accrualPeriod = in.readString();
        title = in.readString();
        description = in.readString();
    }
}
