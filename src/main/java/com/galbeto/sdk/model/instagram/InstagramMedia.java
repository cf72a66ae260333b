/*
 * Mirrors one media item's JSON: Gson fills the id and the nested images object through the names
 * given in the annotations.
 */
package com.galbeto.sdk.model.instagram;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the Instagram media list, as Gson reads it from the "data" array.
 */
public class InstagramMedia {

    static class Image {
        @SerializedName("url")
        String url;
    }

    static class Images {
        @SerializedName("standard_resolution")
        Image standardResolution;
    }

    @SerializedName("id")
    String id;

    @SerializedName("images")
    Images images;

    public String getId() {
        return id;
    }

    public String getStandartPhotoUrl() {
        // Returns null when the item has no images or no standard resolution entry.
        if (images == null || images.standardResolution == null) {
            return null;
        }
        return images.standardResolution.url;
    }
}
