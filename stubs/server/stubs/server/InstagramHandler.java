// Stand-in for the Instagram API (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Instagram API the app signs in to: accounts hold media URLs; authorize gives
 * the code the sign-in page would redirect with (the page itself is not served),
 * /oauth/access_token exchanges that code for a token, and /v1/users/self/media/recent/ lists
 * the token's media.
 */
public class InstagramHandler implements ApiHandler {

    static final String TOKEN_PATH = "/oauth/access_token";
    static final String MEDIA_PATH = "/v1/users/self/media/recent/";

    private final Map<String, List<String>> mediaByCode = new HashMap<>();
    private final Map<String, List<String>> mediaByToken = new HashMap<>();

    /**
     * Signs in an Instagram account holding those media; gives the code for the redirect.
     */
    public synchronized String authorize(List<String> mediaUrls) {
        String code = UUID.randomUUID().toString();
        mediaByCode.put(code, new ArrayList<>(mediaUrls));
        return code;
    }

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        JsonObject answer = new JsonObject();
        if (TOKEN_PATH.equals(request.getAction())) {
            List<String> media = mediaByCode.remove(request.get("code"));
            // Only the code and grant_type are checked here, whereas Instagram's token endpoint
            // also requires client_id, client_secret and redirect_uri. A request without them
            // still gets a token from this stub.
            if (media == null || !"authorization_code".equals(request.get("grant_type"))) {
                answer.addProperty("error_type", "OAuthException");
                answer.addProperty("code", 400);
                return answer;
            }
            String token = UUID.randomUUID().toString();
            mediaByToken.put(token, media);
            answer.addProperty("access_token", token);
            return answer;
        }
        List<String> media = mediaByToken.get(request.get("access_token"));
        if (media == null) {
            answer.addProperty("code", 400);
            return answer;
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < media.size(); i++) {
            JsonObject url = new JsonObject();
            url.addProperty("url", media.get(i));
            JsonObject images = new JsonObject();
            images.add("standard_resolution", url);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.add("images", images);
            data.add(item);
        }
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer;
    }
}
