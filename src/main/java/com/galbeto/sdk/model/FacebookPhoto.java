/*
 * Pairs a photo's id and image link, fixed when it is built, with the album it belongs to, which
 * is set afterwards.
 */
package com.galbeto.sdk.model;

/**
 * A photo of one of the user's Facebook albums.
 */
public class FacebookPhoto {

    private final String id;
    private final String url;
    /**
     * Null until setAlbumId and setAlbumName are called.
     */
    private String albumId;
    private String albumName;

    public FacebookPhoto(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
