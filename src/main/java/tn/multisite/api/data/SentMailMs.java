/*
 * Identifies a sent message by its id from message_id and its recipient from to_user_oid; Gson
 * reads both, and each is null when its key is absent.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SentMailMs {

    @Expose
    @SerializedName("message_id")
    private String messageId;

    @Expose
    @SerializedName("to_user_oid")
    private String toUserId;


    public String getMessageId() {
        return messageId;
    }

    public String getToUserId() {
        return toUserId;
    }
}
