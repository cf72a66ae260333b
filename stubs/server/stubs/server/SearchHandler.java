// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's search action: the members other than the caller of the gender (m or f) and age
 * range asked for, photo-only when _with_photo is 1, online-only (an open session) when
 * _online_now is 1, one page of per_page at a time (pages from 1). A distance over 0 keeps the
 * members of the _country given, and under 100 only those of the _location (city) too. Advanced
 * properties come as key[i]=value id: a member passes when its value (hair_color is the member's
 * haircol) is one of those sent.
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
        boolean online = "1".equals(request.get("_online_now"));
        int distance = number(request.get("distance"), 0);
        Map<String, List<String>> properties = new HashMap<>();
        for (String name : request.getNames()) {
            int bracket = name.indexOf('[');
            if (bracket > 0 && name.endsWith("]")) {
                if (!properties.containsKey(name.substring(0, bracket))) {
                    properties.put(name.substring(0, bracket), new ArrayList<String>());
                }
                properties.get(name.substring(0, bracket)).add(request.get(name));
            }
        }
        int perPage = number(request.get("per_page"), 12);
        int first = (number(request.get("page"), 1) - 1) * perPage;
        JsonArray found = new JsonArray();
        for (StubUser user : request.getServer().getUsers()) {
            JsonObject json = user.toJson(false);
            JsonElement age = json.get("age");
            if (user == current || !gender.equals(json.get("gender").getAsString()) || age == null
                    || age.getAsInt() < ageFrom || age.getAsInt() > ageTo
                    || (withPhoto && json.getAsJsonArray("photos").size() == 0)
                    || (online && !request.getServer().isOnline(user))
                    || (distance > 0 && differs(request.get("_country"), user.getCountry()))
                    || (distance > 0 && distance < 100 && differs(request.get("_location"), user.getCity()))) {
                continue;
            }
            boolean wanted = true;
            for (Map.Entry<String, List<String>> property : properties.entrySet()) {
                String name = "hair_color".equals(property.getKey()) ? "haircol" : property.getKey();
                wanted &= property.getValue().contains(user.getProperties().get(name));
            }
            if (!wanted) {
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

    /**
     * Whether a value was asked for and the member's is another.
     */
    private static boolean differs(String asked, String value) {
        return asked != null && !asked.equals(value);
    }

    private static int number(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
