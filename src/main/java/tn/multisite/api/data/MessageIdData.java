/*
 * Holds the list of message ids that Gson reads from the JSON key messages; the getter returns
 * that list as stored.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageIdData {

    @Expose
    @SerializedName(value = "messages")
    private List<String> messageIdS;

    public List<String> getMessageIdS() {
        return messageIdS;
    }
}
