/*
 * Wraps a single string, kept exactly as the server sent it.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * The targeting parameters to add to banner requests, as one query string.
 */
public class LinkMs {

    @Expose
    private String link;

    public String getLink() {
        return link;
    }
}
