/*
 * Gson fills both lists from JSON keys named exactly like the fields, users and messages, since
 * neither field has @SerializedName; either list stays null when its key is absent.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MessagesData {

    @Expose
    private List<UserMs> users;

    @Expose
    private List<MailMessageMs> messages;

    public List<UserMs> getUsers() {
        return users;
    }

    public List<MailMessageMs> getMessages() {
        return messages;
    }
}
