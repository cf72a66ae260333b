// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's ice breakers: get_mutual_like_messages lists them ({id: text}), and
 * send_ice_breaker mails the text of one to the target member.
 */
public class IceBreakerHandler implements ApiHandler {

    public static final String[] ACTIONS = {"get_mutual_like_messages", "send_ice_breaker"};

    private static final String[][] ICE_BREAKERS = {{"301", "We like each other! How about a chat?"},
            {"302", "A match! What made you like my profile?"}};

    private final MailHandler mail;

    public IceBreakerHandler(MailHandler mail) {
        this.mail = mail;
    }

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        if ("get_mutual_like_messages".equals(request.getAction())) {
            JsonObject messages = new JsonObject();
            for (String[] iceBreaker : ICE_BREAKERS) {
                messages.addProperty(iceBreaker[0], iceBreaker[1]);
            }
            return DatingApiServer.success(messages);
        }
        StubUser target = request.getServer().getUser(request.get("target_oid"));
        for (String[] iceBreaker : ICE_BREAKERS) {
            if (target != null && target != user && iceBreaker[0].equals(request.get("message_id"))) {
                mail.deliver(user, target, null, iceBreaker[1]);
                return DatingApiServer.success(JsonNull.INSTANCE);
            }
        }
        return DatingApiServer.error("wrong_ice_breaker", JsonNull.INSTANCE);
    }
}
