/*
 * An immutable id and text pair, built in code rather than read through annotations.
 */
package tn.multisite.api.data;

/**
 * One ready-made autoreply text of a category.
 */
public class AutoreplyTextsMs {

    private final int id;
    private final String text;

    public AutoreplyTextsMs(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
