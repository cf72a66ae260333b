/*
 * Holds one icebreaker's id and display text. getText is shown to the user.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * A ready-made first message. Sent as its id: SendIceBreakerMsAction puts the object itself
 * into the params, so its text form is the id.
 */
public class IcebreakerMs {

    @Expose
    private String id;

    @Expose
    private String text;

    public IcebreakerMs(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return id;
    }
}
