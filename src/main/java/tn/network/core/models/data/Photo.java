/*
 * Gson model of a member photo: its id, three URLs by size and the size it was requested in. A
 * nested type holds a face rectangle.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photo {

    @Expose
    private String id;

    @Expose
    @SerializedName("fullSize")
    private String fullSizeUrl;

    @Expose
    @SerializedName("avatar")
    private String avatarUrl;

    @Expose
    @SerializedName("preview")
    private String previewUrl;

    @Expose
    private PhotoSize resizeType;

    /**
     * Used by Gson and by callers that need an empty photo; every field stays null.
     */
    public Photo() {
    }

    /**
     * resizeType stays null with this constructor.
     */
    public Photo(String id, String fullSizeUrl, String avatarUrl, String previewUrl) {
        this.id = id;
        this.fullSizeUrl = fullSizeUrl;
        this.avatarUrl = avatarUrl;
        this.previewUrl = previewUrl;
    }

    public String getId() {
        return id;
    }

    public String getFullSizeUrl() {
        return fullSizeUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setResizeType(PhotoSize resizeType) {
        this.resizeType = resizeType;
    }

    /**
     * The face rectangle on a photo, in pixels.
     */
    public static class FaceCoordinates {

        @Expose
        private int x;

        @Expose
        private int y;

        @Expose
        private int width;

        @Expose
        private int height;

        public FaceCoordinates(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /**
         * A rectangle with zero or negative width or height counts as empty whatever x and y are,
         * e.g. width 0 and height 40 is empty.
         */
        public boolean isEmpty() {
            return width <= 0 || height <= 0;
        }
    }
}
