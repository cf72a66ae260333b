/*
 * Holds the id of a removed friend, read by Gson from the JSON key remove_friend.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemovedFriendMs {

    @Expose
    @SerializedName(value = "remove_friend")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
