/*
 * Turns an addresses payload into LookupAddressData. It accepts two JSON shapes and flattens each
 * element to a string before building the result.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tn.multisite.api.data.LookupAddressData;

public class LookupAddressDataDeserializer implements JsonDeserializer<LookupAddressData> {

    @Override
    public LookupAddressData deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        // JSON null gives a null result rather than an empty list.
        if (jsonElement.isJsonNull()) return null;
        // Either the bare array of addresses or an object holding it under "addresses".
        JsonArray array = jsonElement.isJsonArray() ? jsonElement.getAsJsonArray()
                : jsonElement.getAsJsonObject().getAsJsonArray("addresses");
        List<String> addresses = new ArrayList<>();
        // A wrapper object without an addresses key leaves array null, and the result then holds
        // an empty list.
        if (array != null) {
            for (JsonElement element : array) {
                // Each element must be a primitive; a nested object element makes getAsString
                // throw.
                addresses.add(element.getAsString());
            }
        }
        return new LookupAddressData(addresses);
    }
}
