/*
 * Reads a Property from three JSON shapes. A single-entry object becomes a key and a value, and a
 * primitive becomes a key with a null value. An array is read the same way from its first element
 * when that element is a primitive. Any other element, including an object with zero or several
 * entries, gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import tn.network.core.models.data.Property;

public class PropertyDeserializer  implements JsonDeserializer<Property> {

    @Override
    public Property deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Property property = null;
        if (json.isJsonNull()) return null;
        if (json.isJsonObject() && json.getAsJsonObject().entrySet().size() == 1) {
            JsonObject jsonObject = json.getAsJsonObject();
            String propertyKey = jsonObject.entrySet().iterator().next().getKey();
            // For example, {"color": "red"} gives Property("color", "red"), while a non-primitive
            // value throws from getAsString.
            String propertyValue = jsonObject.get(propertyKey).getAsString();
            property = new Property(propertyKey, propertyValue);
        } else if (json.isJsonPrimitive()) {
            property = new Property(json.getAsString(), null);
        } else if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();
            // An empty array, or one whose first element is not a primitive, leaves the result
            // null; elements after the first are ignored.
            if (jsonArray.size() > 0 && jsonArray.get(0).isJsonPrimitive()) {
                property = new Property(jsonArray.get(0).getAsString(), null);
            }
        }
        return property;
    }
}
