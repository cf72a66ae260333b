// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's track_user_path action: the name of each tracked event uploaded is kept.
 */
public class TrackingHandler implements ApiHandler {

    private final List<String> events = new ArrayList<>();

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        if (request.get("events") != null) {
            for (JsonElement event : JsonParser.parseString(request.get("events")).getAsJsonArray()) {
                events.add(event.getAsJsonObject().get("event").getAsString());
            }
        }
        return DatingApiServer.success(JsonNull.INSTANCE);
    }

    /**
     * The names of the events tracked so far, in order.
     */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
