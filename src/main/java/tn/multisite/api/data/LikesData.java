/*
 * Holds the members of a page along with the total count of the whole list.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of members of a likes list (who I like, who liked me, matches).
 */
public class LikesData {

    @Expose
    private List<UserMs> users;

    /**
     * Read from total_count and separate from users.size(). It is 0 if the key is missing.
     */
    @Expose
    @SerializedName("total_count")
    private int totalCount;

    public List<UserMs> getUsers() {
        return users;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
