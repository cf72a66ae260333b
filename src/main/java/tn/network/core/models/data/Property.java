/*
 * Gson model of one dictionary value. The no-arg constructor and setters let Gson or code fill it,
 * and toString gives its display text.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * One profile attribute value: its dictionary id and the text shown for it.
 */
public class Property {

    @Expose
    private String id;

    @Expose
    private String title;

    public Property() {
    }

    public Property(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Falls back to the id when there is no title, e.g. id "3" without a title gives "3"; it
        // returns null when both are null.
        return title != null ? title : id;
    }
}
