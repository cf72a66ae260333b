/*
 * Describes one user photo read by Gson: full-size and thumbnail URLs, a numeric photo id, and the
 * approved, friends-only and locked flags.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPhotoMs {

    @Expose
    @SerializedName("fullsize_url")
    private String fullsizeUrl;

    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * Primitive, so a missing photo_id reads as 0 rather than null.
     */
    @Expose
    @SerializedName("photo_id")
    private int photoId;

    @Expose
    private boolean approved;

    @Expose
    @SerializedName("is_friends_only")
    private boolean isFriendsOnly;

    @Expose
    @SerializedName("locked")
    private boolean locked;


    public String getFullsizeUrl() {
        return fullsizeUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getPhotoId() {
        return photoId;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isFriendsOnly() {
        return isFriendsOnly;
    }

    public boolean isLocked() {
        return locked;
    }

}
