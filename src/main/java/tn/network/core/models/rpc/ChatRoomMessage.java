/*
 * Holds one chat room history message that Gson fills from JSON; it has no setters, so instances
 * are read-only after parsing.
 */
package tn.network.core.models.rpc;

import com.google.gson.annotations.Expose;

/**
 * One message of a chat room's history.
 */
public class ChatRoomMessage {

    @Expose
    private String id;

    @Expose
    private String userId;

    @Expose
    private String text;

    @Expose
    private long time;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
