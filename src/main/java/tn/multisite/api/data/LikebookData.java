/*
 * Wraps the list of members to be shown next.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The next members to show as like-or-not cards.
 */
public class LikebookData {

    @Expose
    private List<UserMs> users;

    public List<UserMs> getUsers() {
        return users;
    }
}
