// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's likebook and likes lists. get_likebook_profiles: up to count members of the
 * gender the caller looks for that the caller has not judged yet. get_profile_likes: one page
 * (page[count], page[param]) of who_i_like, who_liked_me (without the matches when exclude_matches
 * is 1) or matches (liked both ways), with total_count.
 */
public class LikesHandler implements ApiHandler {

    static final String[] ACTIONS = {"get_likebook_profiles", "get_profile_likes"};

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser current = request.getUser();
        if (current == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        boolean likebook = "get_likebook_profiles".equals(request.getAction());
        String param = request.get("param");
        JsonArray found = new JsonArray();
        for (StubUser user : request.getServer().getUsers()) {
            if (user == current) {
                continue;
            }
            boolean liked = current.getLiked().contains(user.getId());
            boolean likesMe = user.getLiked().contains(current.getId());
            boolean listed;
            if (likebook) {
                listed = !liked && !current.getDisliked().contains(user.getId()) && (current.getTargetGender() == null
                        || current.getTargetGender().equals(user.toJson(false).get("gender").getAsString()));
            } else if ("matches".equals(param)) {
                listed = liked && likesMe;
            } else if ("who_liked_me".equals(param)) {
                listed = likesMe && !(liked && "1".equals(request.get("exclude_matches")));
            } else {
                listed = liked;
            }
            if (listed) {
                found.add(user.toJson(false));
            }
        }
        int count = number(request.get(likebook ? "count" : "page[count]"), 20);
        int first = likebook ? 0 : (number(request.get("page[" + param + "]"), 1) - 1) * count;
        JsonArray page = new JsonArray();
        for (int i = Math.max(first, 0); i < found.size() && i < first + count; i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("users", page);
        if (!likebook) {
            data.addProperty("total_count", found.size());
        }
        return DatingApiServer.success(data);
    }

    private static int number(String value, int fallback) {
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
