/*
 * Holds a purchase update reply: the user id from profile_oid and the int from update_order, which
 * stays 0 when that key is absent.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUpdatePurchase {

    @Expose
    @SerializedName("profile_oid")
    private String userId;

    @Expose
    @SerializedName("update_order")
    private int orderUpdated;


    public int getOrderUpdated() {
        return orderUpdated;
    }

    public String getUserId() {
        return userId;
    }
}
