/*
 * Holds one Google Play purchase for Gson to write out or read in. Each field maps to a snake_case
 * JSON key through @SerializedName, or to its own name when there is none. Setters let the client
 * fill the order piece by piece before it is sent.
 */
package tn.network.core.models.data.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Google Play purchase, with the price and currency of the membership bought.
 */
public class GooglePurchaseOrder {

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("product_id")
    private String productId;

    @Expose
    @SerializedName("package_name")
    private String packageName;

    /**
     * Kept as a long, since a time in milliseconds would overflow an int.
     */
    @Expose
    @SerializedName("purchase_time")
    private long purchaseTime;

    @Expose
    @SerializedName("purchase_state")
    private int purchaseState;

    @Expose
    @SerializedName("developer_payload")
    private String developerPayload;

    @Expose
    @SerializedName("purchase_token")
    private String purchaseToken;

    /**
     * Amount is text, not a number, so the price travels exactly as given with no floating point
     * rounding.
     */
    @Expose
    private String amount;

    @Expose
    private String currency;

    /**
     * Purchase data and signature are stored as opaque strings and are not parsed or checked here.
     */
    @Expose
    @SerializedName("purchase_data")
    private String purchaseData;

    @Expose
    private String signature;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
