package com.galbeto.sdk.event;

import com.galbeto.sdk.model.instagram.InstagramMedia;

import java.util.List;

/**
 * The user's Instagram media are loaded; the list is empty when loading failed.
 */
public class InstagramMediaLoadedEvent {

    private final List<InstagramMedia> media;

    public InstagramMediaLoadedEvent(List<InstagramMedia> media) {
        this.media = media;
    }

    public List<InstagramMedia> getMedia() {
        return media;
    }
}
