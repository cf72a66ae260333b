/*
 * Holds the single field of the answer to adding a friend.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The added user's id arrives under the key "add_friend".
 */
public class AddedFriendMs {

    /**
     * Stays null if the answer has no add_friend key.
     */
    @Expose
    @SerializedName("add_friend")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
