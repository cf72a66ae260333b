/*
 * Turns a JSON object whose keys are titles into an AutoreplySettingsData list. Each value is
 * parsed as an AutoreplySettingsMs by a separately configured Gson and then tagged with its key.
 * JSON null gives null, and a non-object element also gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.AutoreplySettingsData;
import tn.multisite.api.data.AutoreplySettingsMs;

public class AutoreplySettingsDataDeserializer  implements JsonDeserializer<AutoreplySettingsData> {

    /**
     * Created from GsonConfig on the first call and reused by every later call.
     */
    private static Gson gson;

    @Override
    public AutoreplySettingsData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AutoreplySettingsData settings = null;
        if (jsonElement.isJsonNull()) return null;
        if (gson == null) {
            gson = GsonConfig.createGson(AutoreplySettingsMs.class);
        }
        if (jsonElement.isJsonObject()) {
            List<AutoreplySettingsMs> list = new ArrayList<>();
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                JsonElement elem = entry.getValue();
                AutoreplySettingsMs autoreplySettingsMs = gson.fromJson(elem, AutoreplySettingsMs.class);
                // The entry key becomes the title key, so {"a": {...}} gives one item with title
                // key "a"; items follow the JSON object's entry order.
                autoreplySettingsMs.setTitleKey(key);
                list.add(autoreplySettingsMs);
            }
            settings = new AutoreplySettingsData(list);
        }
        return settings;
    }
}
