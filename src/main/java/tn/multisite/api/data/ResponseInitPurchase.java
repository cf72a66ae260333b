/*
 * Wraps the order id returned for a purchase.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The order the server opened (or declined) for a purchase.
 */
public class ResponseInitPurchase {

    /**
     * Null when the answer has no order_id.
     */
    @Expose
    @SerializedName("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
