/*
 * Parses a UserMs either from the user object itself or from a wrapper holding it under user_info,
 * then applies two changes. A non-empty about string replaces the description. The photo whose
 * full-size URL matches the user's full-size photo moves to the front of the photo list. A
 * separately configured Gson, created on the first call and then reused, does the parsing, and
 * JSON null gives null.
 */
package tn.multisite.api.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.UserMs;
import tn.multisite.api.data.UserPhotoMs;

public class UserDeserializer implements JsonDeserializer<UserMs> {

    private static Gson gson;

    @Override
    public UserMs deserialize(JsonElement jsonElement,
                              Type type, JsonDeserializationContext jsonDeserializationContext) {
        UserMs userMs = null;
        if (jsonElement.isJsonNull()) return null;
        if (gson == null) {
            gson = GsonConfig.createGson(UserMs.class);
        }
        JsonElement element = jsonElement;
        if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("user_info")) {
            element = jsonElement.getAsJsonObject().get("user_info");
        }
        userMs = gson.fromJson(element, UserMs.class);
        // about is read from the outer object, not the unwrapped one. It replaces the description
        // only when non-empty and not null.
        if (jsonElement.getAsJsonObject().has("about") && !jsonElement.getAsJsonObject().get("about").isJsonNull()) {
            String about = jsonElement.getAsJsonObject().get("about").getAsString();
            if (!TextUtils.isEmpty(about)) {
                userMs.setDescription(about);
            }
        }
        // The reordering edits the parsed photo list in place, and a null list is skipped.
        if (userMs.getPhotos() != null) {
            setPrimaryPhotoAtFirstPosition(userMs.getPhotos(), userMs.getPhotoFullsize());
        }
        return userMs;
    }

    /**
     * Moves the first photo whose full-size URL equals mainPhotoString to index 0, so URLs a, b, c
     * with main b become b, a, c. If nothing matches, the order stays the same.
     */
    private void setPrimaryPhotoAtFirstPosition(List<UserPhotoMs> photos, String mainPhotoString) {
        for (int i = 0; i < photos.size(); i++) {
            UserPhotoMs photo = photos.get(i);
            if (photo.getFullsizeUrl().equals(mainPhotoString)) {
                photos.remove(photo);
                photos.add(0, photo);
                // The loop has to stop here, because the list has just changed under the loop
                // index.
                break;
            }
        }
    }
}
