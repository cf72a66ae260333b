/*
 * Turns a levels array of integers into a list of settings, one per entry, each with that id and
 * marked enabled. JSON null, a missing levels member or a null levels value gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.data.PushNotificationSettingMs;
import tn.multisite.api.data.PushNotificationSettingsDataMs;

public class PushNotificationSettingsDataDeserializer implements JsonDeserializer<PushNotificationSettingsDataMs> {

    @Override
    public PushNotificationSettingsDataMs deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The checks short-circuit in order, so getAsJsonObject runs only on non-null input; a
        // non-object element still throws there.
        if (jsonElement.isJsonNull() || !jsonElement.getAsJsonObject().has("levels") || jsonElement.getAsJsonObject().get("levels").isJsonNull()) return null;
        JsonArray levels = jsonElement.getAsJsonObject().getAsJsonArray("levels");
        PushNotificationSettingsDataMs data = new PushNotificationSettingsDataMs();
        List<PushNotificationSettingMs> settings = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            PushNotificationSettingMs setting = new PushNotificationSettingMs();
            // Every listed level counts as enabled, and any level absent from the array gets no
            // entry; for example, levels [2, 5] gives settings 2 and 5, both enabled.
            setting.setId(levels.get(i).getAsInt());
            setting.setIsEnabled(true);
            settings.add(setting);
        }
        data.setPushNotificationSettingMsList(settings);
        return data;
    }
}
