/*
 * Immutable pair of a flirtcast subject's id and display title, built in code. Neither value is
 * checked for null.
 */
package tn.network.core.models.data.flirtcast;

public class FlirtCastSubject {

    private final String id;
    private final String title;

    public FlirtCastSubject(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
