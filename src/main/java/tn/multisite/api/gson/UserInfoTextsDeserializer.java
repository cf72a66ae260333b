/*
 * Builds UserInfoTextsMs by walking the nested about and autoreplies objects by hand, with
 * LinkedHashMaps so the server's key order survives. readTexts flattens one id-to-text object and
 * serves both halves. A missing or non-object section becomes an empty map, so both setters always
 * receive a map, never null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.data.AutoreplyTextsMs;
import tn.multisite.api.data.AutoreplyTitleMs;
import tn.multisite.api.data.UserInfoTextsMs;

/**
 * Reads {"about":{"<property>":{"<id>":"<text>"}},
 * "autoreplies":{"<key>":{"title":"<text>","texts":{"<id>":"<text>"}}}}, keeping the server's order.
 */
public class UserInfoTextsDeserializer implements JsonDeserializer<UserInfoTextsMs> {

    @Override
    public UserInfoTextsMs deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        // JSON null gives null; any other non-object root makes getAsJsonObject throw.
        if (jsonElement.isJsonNull()) return null;
        JsonObject root = jsonElement.getAsJsonObject();
        UserInfoTextsMs texts = new UserInfoTextsMs();

        Map<String, Map<String, String>> aboutProperties = new LinkedHashMap<>();
        if (root.has("about") && root.get("about").isJsonObject()) {
            for (Map.Entry<String, JsonElement> property : root.getAsJsonObject("about").entrySet()) {
                aboutProperties.put(property.getKey(), readTexts(property.getValue()));
            }
        }
        texts.setAboutProperties(aboutProperties);

        Map<AutoreplyTitleMs, List<AutoreplyTextsMs>> autoreplies = new LinkedHashMap<>();
        if (root.has("autoreplies") && root.get("autoreplies").isJsonObject()) {
            for (Map.Entry<String, JsonElement> category : root.getAsJsonObject("autoreplies").entrySet()) {
                // Unlike the two top-level sections, each category value must be an object, or
                // getAsJsonObject throws.
                JsonObject categoryObject = category.getValue().getAsJsonObject();
                // A category without a title gets a null title in its AutoreplyTitleMs key.
                String title = categoryObject.has("title") ? categoryObject.get("title").getAsString() : null;
                List<AutoreplyTextsMs> list = new ArrayList<>();
                for (Map.Entry<String, String> text : readTexts(categoryObject.get("texts")).entrySet()) {
                    // Text ids must be decimal integers, e.g. "12" becomes 12; a non-numeric id
                    // throws NumberFormatException and aborts the whole read.
                    list.add(new AutoreplyTextsMs(Integer.parseInt(text.getKey()), text.getValue()));
                }
                // The category key and its title together form the map key; a category with no
                // texts object gets an empty list.
                autoreplies.put(new AutoreplyTitleMs(category.getKey(), title), list);
            }
        }
        texts.setAutoreplies(autoreplies);
        return texts;
    }

    private static Map<String, String> readTexts(JsonElement element) {
        Map<String, String> texts = new LinkedHashMap<>();
        // Null or non-object input returns an empty map, so callers can pass the result of a get
        // for a missing key directly.
        if (element != null && element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Each value must be a primitive; getAsString fails on nested objects.
                texts.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return texts;
    }
}
