// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's push actions: the push token sent by each member's app is kept, and so are the
 * ids of the pushes reported as processed and as clicked.
 */
public class PushHandler implements ApiHandler {

    public static final String[] ACTIONS = {"push_notification_receive_token", "push_notification_receive_process",
            "push_notification_receive_click"};

    private final Map<String, String> tokens = new HashMap<>();
    private final List<String> processed = new ArrayList<>();
    private final List<String> clicked = new ArrayList<>();

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        if ("push_notification_receive_token".equals(request.getAction())) {
            if (request.getUser() == null) {
                return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
            }
            tokens.put(request.getUser().getId(), request.get("push_token"));
        } else if ("push_notification_receive_process".equals(request.getAction())) {
            processed.add(request.get("id"));
        } else {
            clicked.add(request.get("id"));
        }
        return DatingApiServer.success(JsonNull.INSTANCE);
    }

    /**
     * The push token that the member's app sent last, or null.
     */
    public synchronized String getToken(String userId) {
        return tokens.get(userId);
    }

    public synchronized List<String> getProcessed() {
        return new ArrayList<>(processed);
    }

    public synchronized List<String> getClicked() {
        return new ArrayList<>(clicked);
    }
}
