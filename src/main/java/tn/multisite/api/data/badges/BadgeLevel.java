/*
 * Holds one badge level as Gson reads it from JSON: an image URL for the active state, one for the
 * inactive state, and the count needed to reach the level.
 */
package tn.multisite.api.data.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BadgeLevel implements java.io.Serializable {

    @Expose
    @SerializedName("active_url")
    private String activeUrl;

    @Expose
    @SerializedName("inactive_url")
    private String inactiveUrl;

    @Expose
    @SerializedName("required_count")
    private int requiredCount;

    public String getActiveUrl() {
        return activeUrl;
    }

    public String getInactiveUrl() {
        return inactiveUrl;
    }

    public int getRequiredCount() {
        return requiredCount;
    }
}
