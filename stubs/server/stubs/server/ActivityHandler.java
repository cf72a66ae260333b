// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in's activity feed: get_user_winks_list, the winks the caller received, and
 * get_admirers, the visits since date_from (seconds); each as {oid, time in millis}.
 */
public class ActivityHandler implements ApiHandler {

    static final String[] ACTIONS = {"get_user_winks_list", "get_admirers"};

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser current = request.getUser();
        if (current == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        boolean winks = "get_user_winks_list".equals(request.getAction());
        long from = winks ? 0 : Long.parseLong(request.get("date_from"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> entry : (winks ? current.getWinksFrom() : current.getViewedBy()).entrySet()) {
            if (entry.getValue() / 1000 >= from) {
                JsonObject item = new JsonObject();
                item.addProperty("oid", entry.getKey());
                item.addProperty("time", entry.getValue());
                list.add(item);
            }
        }
        if (winks) {
            return DatingApiServer.success(list);
        }
        JsonObject visitors = new JsonObject();
        visitors.add("list", list);
        return DatingApiServer.success(visitors);
    }
}
