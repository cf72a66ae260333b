/*
 * Holds the id of an unblocked user, read by Gson from the JSON key user_unblocked_oid.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnblockedUserMs {

    @Expose
    @SerializedName(value = "user_unblocked_oid")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
