package com.galbeto.sdk.event;

import com.galbeto.sdk.model.FacebookPhoto;

import java.util.List;

/**
 * The photos of all the user's Facebook albums are loaded.
 */
public class FacebookPhotosLoadedEvent {

    private final List<FacebookPhoto> photos;

    public FacebookPhotosLoadedEvent(List<FacebookPhoto> photos) {
        this.photos = photos;
    }

    public List<FacebookPhoto> getPhotos() {
        return photos;
    }
}
