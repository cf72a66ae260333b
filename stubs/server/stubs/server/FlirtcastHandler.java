// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's flirtcasts: a catalogue of subjects and suggested messages by category, and the
 * sending, which mails the chosen subject and message to every member of the other gender.
 */
public class FlirtcastHandler implements ApiHandler {

    public static final String[] ACTIONS = {"get_flirtcast_texts", "send_flirtcast"};

    private static final String[][] SUBJECTS = {{"1", "Hello there"}, {"2", "Coffee?"}};
    /**
     * Category key, category id, then message id and text pairs.
     */
    private static final String[][] CATEGORIES = {
            {"greetings", "10", "101", "Hi! Your profile made me smile.", "102", "Hello, how is your day going?"},
            {"dates", "20", "201", "Would you like to meet for a coffee?"}};

    private final MailHandler mail;

    public FlirtcastHandler(MailHandler mail) {
        this.mail = mail;
    }

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        if ("get_flirtcast_texts".equals(request.getAction())) {
            return DatingApiServer.success(texts());
        }
        String subject = request.get("subject");
        String message = request.get("message");
        if (subject == null || message == null || message.trim().isEmpty()) {
            return DatingApiServer.error("empty_flirtcast", JsonNull.INSTANCE);
        }
        String gender = user.toJson(false).get("gender").getAsString();
        for (StubUser other : request.getServer().getUsers()) {
            if (!gender.equals(other.toJson(false).get("gender").getAsString())) {
                mail.deliver(user, other, subject, message);
            }
        }
        return DatingApiServer.success(JsonNull.INSTANCE);
    }

    private static JsonObject texts() {
        JsonObject subjects = new JsonObject();
        for (String[] subject : SUBJECTS) {
            subjects.addProperty(subject[0], subject[1]);
        }
        JsonObject messages = new JsonObject();
        for (String[] category : CATEGORIES) {
            JsonObject suggestions = new JsonObject();
            for (int i = 2; i < category.length; i += 2) {
                suggestions.addProperty(category[i], category[i + 1]);
            }
            JsonObject json = new JsonObject();
            json.addProperty("suggestion_category_id", category[1]);
            json.add("suggestion_messages", suggestions);
            messages.add(category[0], json);
        }
        JsonObject data = new JsonObject();
        data.add("subjects", subjects);
        data.add("messages", messages);
        return data;
    }
}
