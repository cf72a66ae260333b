// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's actions between members: photos, winks, likes, friends, the block list, reports
 * and views. Each is kept on the members (StubUser); a target id that names no member is refused.
 */
public class PeopleHandler implements ApiHandler {

    static final String[] ACTIONS = {"get_photos", "send_wink", "like_or_dislike_profile", "add_friend",
            "remove_friend", "show_friends", "show_friends_with_me", "block_user", "unblock_user",
            "show_block_list", "report_on_scammer", "mark_users_as_viewed"};

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser current = request.getUser();
        if (current == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        DatingApiServer server = request.getServer();
        switch (request.getAction()) {
            case "show_friends":
                return DatingApiServer.success(users(server, current.getFriends()));
            case "show_block_list":
                return DatingApiServer.success(users(server, current.getBlocked()));
            case "show_friends_with_me":
                JsonArray friendsWithMe = new JsonArray();
                for (StubUser user : server.getUsers()) {
                    if (user.getFriends().contains(current.getId())) {
                        JsonObject json = new JsonObject();
                        json.addProperty("oid", user.getId());
                        json.addProperty("screenname", user.getScreenname());
                        friendsWithMe.add(json);
                    }
                }
                return DatingApiServer.success(friendsWithMe);
            case "mark_users_as_viewed":
                for (String id : request.getAll("oids[]")) {
                    StubUser viewed = server.getUser(id);
                    if (viewed != null) {
                        viewed.getViewedBy().put(current.getId(), System.currentTimeMillis());
                    }
                }
                return DatingApiServer.success(new JsonObject());
            default:
                return target(request, current);
        }
    }

    private JsonObject target(ApiRequest request, StubUser current) {
        String action = request.getAction();
        String param = "like_or_dislike_profile".equals(action) ? "target_oid" : "block_user".equals(action)
                ? "block_user_oid" : "unblock_user".equals(action) ? "unblock_user_oid"
                : "report_on_scammer".equals(action) ? "scammer_oid" : "oid";
        StubUser target = request.getServer().getUser(request.get(param));
        if (target == null || (target == current && !"get_photos".equals(action))) {
            return DatingApiServer.error("wrong_user", JsonNull.INSTANCE);
        }
        String id = target.getId();
        JsonObject answer = new JsonObject();
        switch (action) {
            case "get_photos":
                return DatingApiServer.success(target.photosJson());
            case "send_wink":
                target.getWinksFrom().put(current.getId(), System.currentTimeMillis());
                break;
            case "like_or_dislike_profile":
                boolean like = "like".equals(request.get("param"));
                (like ? current.getLiked() : current.getDisliked()).add(id);
                (like ? current.getDisliked() : current.getLiked()).remove(id);
                answer.addProperty("is_match", like && target.getLiked().contains(current.getId()));
                break;
            case "add_friend":
                current.getFriends().add(id);
                answer.addProperty("add_friend", id);
                break;
            case "remove_friend":
                current.getFriends().remove(id);
                answer.addProperty("remove_friend", id);
                break;
            case "block_user":
                current.getBlocked().add(id);
                break;
            case "unblock_user":
                current.getBlocked().remove(id);
                answer.addProperty("user_unblocked_oid", id);
                break;
            default:
                String reason = request.get("reason");
                if (reason == null || reason.isEmpty()) {
                    return DatingApiServer.error("wrong_reason", JsonNull.INSTANCE);
                }
                target.getReportsFrom().put(current.getId(), reason);
        }
        return DatingApiServer.success(answer);
    }

    private static JsonArray users(DatingApiServer server, Iterable<String> ids) {
        JsonArray users = new JsonArray();
        for (String id : ids) {
            users.add(server.getUser(id).toJson(false));
        }
        return users;
    }
}
