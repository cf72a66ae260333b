// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's search action: the members other than the caller of the gender (m or f) and age
 * range asked for, photo-only when _with_photo is 1, one page of per_page at a time (pages from 1).
 */
public class SearchHandler implements ApiHandler {

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser current = request.getUser();
        if (current == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        String gender = "m".equals(request.get("_gender")) ? "male" : "female";
        int ageFrom = number(request.get("_age_from"), 0);
        int ageTo = number(request.get("_age_to"), Integer.MAX_VALUE);
        boolean withPhoto = "1".equals(request.get("_with_photo"));
        int perPage = number(request.get("per_page"), 12);
        int first = (number(request.get("page"), 1) - 1) * perPage;
        JsonArray found = new JsonArray();
        for (StubUser user : request.getServer().getUsers()) {
            JsonObject json = user.toJson(false);
            JsonElement age = json.get("age");
            if (user == current || !gender.equals(json.get("gender").getAsString()) || age == null
                    || age.getAsInt() < ageFrom || age.getAsInt() > ageTo
                    || (withPhoto && json.getAsJsonArray("photos").size() == 0)) {
                continue;
            }
            found.add(json);
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(first, 0); i < found.size() && i < first + perPage; i++) {
            page.add(found.get(i));
        }
        return DatingApiServer.success(page);
    }

    private static int number(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
