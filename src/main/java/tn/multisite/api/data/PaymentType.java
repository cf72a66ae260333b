/*
 * Maps the two JSON values payment_type_gw and payment_type_wap to GW and WAP.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.SerializedName;

public enum PaymentType {

    @SerializedName("payment_type_gw")
    GW,

    @SerializedName("payment_type_wap")
    WAP

}
