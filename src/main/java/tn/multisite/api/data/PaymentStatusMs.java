/*
 * Carries a payment's status and a server message as read by Gson; the nested Status maps the
 * lowercase JSON values confirmation, processing, charged and declined.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentStatusMs {

    @Expose
    private Status status;

    @Expose
    private String message;

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public enum Status {

        @Expose
        @SerializedName("confirmation")
        CONFIRMATION,

        @Expose
        @SerializedName("processing")
        PROCESSING,

        @Expose
        @SerializedName("charged")
        CHARGED,

        @Expose
        @SerializedName("declined")
        DECLINED
    }
}
