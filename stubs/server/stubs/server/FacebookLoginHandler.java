// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * login_fb: signs in the member linked to the Facebook user id, or creates one for it. There is no
 * Facebook to ask here, so any non-empty token is taken as valid.
 */
public class FacebookLoginHandler implements ApiHandler {

    @Override
    public JsonObject handle(ApiRequest request) {
        String token = request.get("token");
        String facebookId = request.get("facebook_user_id");
        if (token == null || token.isEmpty() || facebookId == null || facebookId.isEmpty()) {
            return DatingApiServer.error("invalid_facebook_token", JsonNull.INSTANCE);
        }
        DatingApiServer server = request.getServer();
        StubUser user = null;
        for (StubUser member : server.getUsers()) {
            if (facebookId.equals(member.getFacebookId())) {
                user = member;
            }
        }
        if (user == null) {
            user = new StubUser(server.newUserId(), null, null,
                    UUID.randomUUID().toString().substring(0, 8), null, null, null, UUID.randomUUID().toString());
            user.setFacebookId(facebookId);
            server.addUser(user);
        }
        request.setUser(user);
        JsonObject data = new JsonObject();
        data.addProperty("email", user.getEmail() != null ? user.getEmail() : user.getPhone() != null ? user.getPhone() : user.getScreenname());
        data.addProperty("password", user.getPassword());
        return DatingApiServer.success(data);
    }
}
