// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stand-in's remarketing: get_banner_targeting_params gives the link that banners are asked
 * for with, and that link (BANNERS_PATH) answers the banners a test added (none by default).
 */
public class RemarketingHandler implements ApiHandler {

    public static final String TARGETING_ACTION = "get_banner_targeting_params";
    public static final String BANNERS_PATH = "/rm/banners";

    private final JsonArray banners = new JsonArray();

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        if (TARGETING_ACTION.equals(request.getAction())) {
            if (request.getUser() == null) {
                return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
            }
            JsonObject link = new JsonObject();
            link.addProperty("link", request.getServer().getHostUrl() + BANNERS_PATH + "?user_id=" + request.getUser().getId());
            return DatingApiServer.success(link);
        }
        JsonObject data = new JsonObject();
        data.add("banners", banners);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        return answer;
    }

    /**
     * A banner of the zone: its image at imageUrl, a tap opening clickUrl.
     */
    public synchronized void addBanner(String zoneId, String imageUrl, String clickUrl) {
        JsonObject raw = new JsonObject();
        raw.addProperty("width", 300);
        raw.addProperty("height", 100);
        raw.addProperty("type", imageUrl.substring(imageUrl.lastIndexOf('.') + 1));
        raw.addProperty("key", imageUrl);
        raw.addProperty("url", clickUrl);
        JsonObject banner = new JsonObject();
        banner.addProperty("zoneId", zoneId);
        banner.add("raw", raw);
        banners.add(banner);
    }
}
