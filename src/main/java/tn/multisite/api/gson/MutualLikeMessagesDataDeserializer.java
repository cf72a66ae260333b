/*
 * Collects only the keys of a JSON object into MutualLikeMessagesData and ignores every value. For
 * example, {"4": ..., "9": ...} gives the list "4", "9" in entry order.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.multisite.api.data.MutualLikeMessagesData;

public class MutualLikeMessagesDataDeserializer implements JsonDeserializer<MutualLikeMessagesData> {

    @Override
    public MutualLikeMessagesData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        List<String> list = new ArrayList<>();
        // The input must be a JSON object: JSON null or any other shape throws here.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String messageId = entry.getKey();
            list.add(messageId);
        }
        return new MutualLikeMessagesData(list);
    }
}
