/*
 * Normalises a visitors payload into one object shape. It then hands the result to a separate Gson
 * built by GsonConfig.createGson rather than to the calling context.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.VisitorsData;

public class VisitorsDeserializer implements JsonDeserializer<VisitorsData> {

    /**
     * Created on the first non-null payload and reused by every instance after that.
     */
    private static Gson gson;

    @Override
    public VisitorsData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (jsonElement.isJsonNull()) return null;
        if (gson == null) {
            gson = GsonConfig.createGson(VisitorsData.class);
        }
        JsonElement element = jsonElement;
        // A bare array of admirers is the list itself; a "visitors" wrapper is unwrapped.
        if (jsonElement.isJsonArray()) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("list", jsonElement);
            element = wrapper;
        } else if (jsonElement.getAsJsonObject().has("visitors")) {
            element = jsonElement.getAsJsonObject().get("visitors");
        }
        return gson.fromJson(element, VisitorsData.class);
    }
}
