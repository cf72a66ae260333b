// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The stand-in's upload_photo: keeps the Base64 image sent, served back at its URL, and adds it
 * to the caller's photos, as the primary one when set_primary is 1. /photo/uploadByUrls and
 * /photo/facebookUpload add the photos at urls[0], urls[1]... or photos[0], photos[1]... and
 * answer in the phoenix envelope.
 */
public class PhotoHandler implements ApiHandler {

    static final String URLS_PATH = "/photo/uploadByUrls";
    static final String FACEBOOK_PATH = "/photo/facebookUpload";

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        if (!"upload_photo".equals(request.getAction())) {
            String name = URLS_PATH.equals(request.getAction()) ? "urls" : "photos";
            int uploaded = 0;
            for (int i = 0; request.get(name + "[" + i + "]") != null; i++, uploaded++) {
                user.addPhoto(request.get(name + "[" + i + "]"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("uploaded", uploaded);
            data.addProperty("failed", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", uploaded > 0 ? "success" : "error");
            answer.add("data", data);
            return answer;
        }
        String photo = request.get("photo");
        if (photo == null || photo.isEmpty()) {
            return DatingApiServer.error("no_photo", JsonNull.INSTANCE);
        }
        int id = user.addPhoto(request.getServer().storePhoto(Base64.getMimeDecoder().decode(photo)));
        if ("1".equals(request.get("set_primary"))) {
            user.setPrimaryPhoto(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("photo_id", id);
        return DatingApiServer.success(data);
    }
}
