// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's internal mail between members. A mail lies in the sender's outbox and the
 * recipient's inbox; each of them can move it to their own trash. Pages count from 1, newest first.
 */
public class MailHandler implements ApiHandler {

    public static final String[] ACTIONS = {"get_internal_mail_messages", "mark_internal_mail_message_as_read",
            "send_internal_mail_message", "move_internal_mail_messages"};

    private final List<Mail> mails = new ArrayList<>();
    private long lastTime;

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        synchronized (mails) {
            switch (request.getAction()) {
                case "get_internal_mail_messages":
                    return list(request, user);
                case "mark_internal_mail_message_as_read":
                    Mail mail = find(request.get("message"));
                    if (mail == null || mail.to != user) {
                        return DatingApiServer.error("wrong_message", JsonNull.INSTANCE);
                    }
                    mail.read = true;
                    return DatingApiServer.success(JsonNull.INSTANCE);
                case "send_internal_mail_message":
                    return send(request, user);
                default:
                    return move(request, user);
            }
        }
    }

    /**
     * Delivers a mail from one member to another; returns its id.
     */
    public String deliver(StubUser from, StubUser to, String subject, String body) {
        synchronized (mails) {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            Mail mail = new Mail(String.valueOf(mails.size() + 1), from, to, subject, body, lastTime);
            mails.add(mail);
            return mail.id;
        }
    }

    private JsonObject list(ApiRequest request, StubUser user) {
        String folder = request.get("folder");
        int limit = Integer.parseInt(request.get("limit"));
        int first = (Integer.parseInt(request.get("page")) - 1) * limit;
        List<Mail> found = new ArrayList<>();
        for (int i = mails.size() - 1; i >= 0; i--) {
            Mail mail = mails.get(i);
            if (folder.equals(mail.folderOf(user))) {
                found.add(mail);
            }
        }
        Map<String, StubUser> users = new LinkedHashMap<>();
        JsonArray messages = new JsonArray();
        for (int i = Math.max(first, 0); i < found.size() && i < first + limit; i++) {
            Mail mail = found.get(i);
            StubUser other = mail.from == user ? mail.to : mail.from;
            users.put(other.getId(), other);
            messages.add(mail.toJson(folder));
        }
        JsonArray usersJson = new JsonArray();
        for (StubUser other : users.values()) {
            usersJson.add(other.toJson(false));
        }
        JsonObject data = new JsonObject();
        data.add("users", usersJson);
        data.add("messages", messages);
        return DatingApiServer.success(data);
    }

    private JsonObject send(ApiRequest request, StubUser user) {
        String oid = request.get("oid");
        StubUser to = oid != null ? request.getServer().getUser(oid) : request.getServer().findUser(request.get("screenname"));
        if (to == null || to == user) {
            return DatingApiServer.error("wrong_recipient", errors("No such member"));
        }
        String body = request.get("message");
        if (body == null || body.trim().isEmpty()) {
            return DatingApiServer.error("empty_message", errors("The message is empty"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("message_id", deliver(user, to, request.get("subject"), body));
        data.addProperty("to_user_oid", to.getId());
        return DatingApiServer.success(data);
    }

    private JsonObject move(ApiRequest request, StubUser user) {
        String folder = request.get("to_folder");
        for (String id : request.getAll("message[]")) {
            Mail mail = find(id);
            if (mail != null && mail.from == user) {
                mail.fromFolder = folder;
            }
            if (mail != null && mail.to == user) {
                mail.toFolder = folder;
            }
        }
        return DatingApiServer.success(JsonNull.INSTANCE);
    }

    private Mail find(String id) {
        for (Mail mail : mails) {
            if (mail.id.equals(id)) {
                return mail;
            }
        }
        return null;
    }

    private static JsonArray errors(String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        return errors;
    }

    private static class Mail {
        final String id;
        final StubUser from;
        final StubUser to;
        final String subject;
        final String body;
        final long time;
        String fromFolder = "outbox";
        String toFolder = "inbox";
        boolean read;

        Mail(String id, StubUser from, StubUser to, String subject, String body, long time) {
            this.id = id;
            this.time = time;
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.body = body;
        }

        String folderOf(StubUser user) {
            return user == from ? fromFolder : user == to ? toFolder : null;
        }

        JsonObject toJson(String folder) {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("from_oid", from.getId());
            json.addProperty("to_oid", to.getId());
            json.addProperty("screenname", from.getScreenname());
            json.addProperty("subject", subject);
            json.addProperty("message", body);
            json.addProperty("folder", folder);
            json.addProperty("type", 1);
            json.addProperty("time", time);
            json.addProperty("is_read", read ? 1 : 0);
            return json;
        }
    }
}
