/*
 * Holds four strings describing an order, read under their JSON names.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The own user's last successful order.
 */
public class PaymentOrderMs {

    @Expose
    private String amount;

    /**
     * Kept as the raw string, not parsed into a Date.
     */
    @Expose
    private String date;

    /**
     * Read from transaction_id. amount and currency are also kept as plain strings.
     */
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    @Expose
    private String currency;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCurrency() {
        return currency;
    }
}
