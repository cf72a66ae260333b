/*
 * Builds the graph request for a page of the user's mail messages. A MailMessagePhoenix carrying
 * the fixed limit of 20 and the current offset is wrapped under a "messages" key, serialized with
 * a lazily created shared Gson, and given an extra empty "resources" entry. Callers set the offset
 * before the request object is built.
 */
package tn.phoenix.api.actions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import tn.network.core.models.data.MailMessagePhoenix;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.models.data.profile.Profile;
import tn.phoenix.api.GsonConfig;

public class MessagesAction extends GraphAction<ServerResponse<Profile>> {
    public static final int MESSAGES_LIMIT = 20;

    private static Gson gson;

    private int offset;

    public static Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    @Override
    protected JsonElement createGraphObject() {
        MailMessagePhoenix mailMessage = new MailMessagePhoenix();
        mailMessage.setLimit(MESSAGES_LIMIT);
        mailMessage.setOffset(offset);
        RequestMessagesData object = new RequestMessagesData(mailMessage);
        final JsonElement jsonElement = getGson().toJsonTree(object);
        // Relies on the wrapper's field being serialized under the key "messages"; if that key
        // were missing, the chained calls here would fail.
        jsonElement.getAsJsonObject().get("messages").getAsJsonObject().addProperty("resources", "");
        return jsonElement;
    }

    public void setMessagesOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    private class RequestMessagesData {
        RequestMessagesData(MailMessagePhoenix mailMessage) {
            this.messages = mailMessage;
        }

        private MailMessagePhoenix messages;
    }
}
