/*
 * Gson model of a like answer. The JSON key is_match fills match, which stays false when the key
 * is missing.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a like: whether the other member had liked the own user too.
 */
public class UserLikedData {

    @Expose
    @SerializedName("is_match")
    private boolean match;

    public boolean isMatch() {
        return match;
    }
}
