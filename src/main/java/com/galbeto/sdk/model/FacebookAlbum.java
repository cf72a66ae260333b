/*
 * A Facebook album as its id and name, both fixed when it is built.
 */
package com.galbeto.sdk.model;

public class FacebookAlbum {

    private final String id;
    private final String name;

    public FacebookAlbum(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
