/*
 * Describes one package offered for purchase and lets it travel between Android components as a
 * Parcelable. Prices, discount and days stay strings exactly as read. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, so both must change together. The enum
 * and the boolean are packed into ints.
 */
package tn.multisite.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment package (membership or feature) as offered for in-app purchase.
 */
public class Membership implements Parcelable {

    /**
     * Read from the lower-case JSON names. In a Parcel the value is stored by ordinal, so
     * reordering these constants changes which type an index maps back to.
     */
    public enum PackageType {
        @SerializedName("managed")
        MANAGED,
        @SerializedName("unmanaged")
        UNMANAGED,
        @SerializedName("subscription")
        SUBSCRIPTION
    }

    /**
     * Android reads the package back from a Parcel through this static field, called CREATOR.
     */
    public static final Creator<Membership> CREATOR = new Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel in) {
            return new Membership(in);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };

    @Expose
    @SerializedName("package_id")
    private String packageId;

    @Expose
    private String price;

    /**
     * Read from price_without_sale, next to price.
     */
    @Expose
    @SerializedName("price_without_sale")
    private String priceWithOutSale;

    @Expose
    private String currency;

    @Expose
    @SerializedName("currency_literal")
    private String currencyLiteral;

    @Expose
    private String days;

    @Expose
    private String discount;

    @Expose
    @SerializedName("price_display_period")
    private String priceDisplayPeriod;

    @Expose
    @SerializedName("price_sale_percent")
    private String priceSalePercent;

    /**
     * Declared as the concrete class so it can be parcelled, but exposed only as
     * IPaymentTranslate.
     */
    @Expose
    private PaymentTranslate translate;

    @Expose
    private PackageType type;

    @Expose
    @SerializedName("credit_card_only")
    private boolean creditCardOnly;

    /**
     * Mirrors writeToParcel step by step. Reading even one field out of order shifts every later
     * value.
     */
    protected Membership(Parcel in) {
        packageId = in.readString();
        price = in.readString();
        priceWithOutSale = in.readString();
        currency = in.readString();
        currencyLiteral = in.readString();
        days = in.readString();
        discount = in.readString();
        priceDisplayPeriod = in.readString();
        priceSalePercent = in.readString();
        // Passes PaymentTranslate's class loader so the nested Parcelable can be rebuilt.
        translate = in.readParcelable(PaymentTranslate.class.getClassLoader());
        int typeIndex = in.readInt();
        // -1 stands for a null type. Any other index picks a constant, so SUBSCRIPTION is written
        // as 2 and read back as values()[2]. An index past the end throws
        // ArrayIndexOutOfBoundsException.
        type = typeIndex < 0 ? null : PackageType.values()[typeIndex];
        // 1 means true, and any other int means false.
        creditCardOnly = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(price);
        dest.writeString(priceWithOutSale);
        dest.writeString(currency);
        dest.writeString(currencyLiteral);
        dest.writeString(days);
        dest.writeString(discount);
        dest.writeString(priceDisplayPeriod);
        dest.writeString(priceSalePercent);
        // Written with the same flags this method was given, and a null translate is allowed.
        dest.writeParcelable(translate, flags);
        // Stores the ordinal, or -1 when the type is null, to match the read in the constructor.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(creditCardOnly ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithOutSale() {
        return priceWithOutSale;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyLiteral() {
        return currencyLiteral;
    }

    public String getDays() {
        return days;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPriceDisplayPeriod() {
        return priceDisplayPeriod;
    }

    public String getPriceSalePercent() {
        return priceSalePercent;
    }

    public IPaymentTranslate getTranslate() {
        return translate;
    }

    public PackageType getType() {
        return type;
    }

    /**
     * True for a package that can be paid by credit card only, not through Google Play.
     */
    public boolean isCreditCardOnly() {
        return creditCardOnly;
    }
}
