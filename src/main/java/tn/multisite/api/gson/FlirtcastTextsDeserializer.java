/*
 * Builds FlirtCastTexts from an object with two members. subjects maps a subject id to a title.
 * messages maps a category key to an object holding suggestion_category_id and a
 * suggestion_messages map from message id to text. Subjects become a flat list, and each messages
 * entry becomes a category that holds its messages. JSON null gives null, and a missing member
 * throws.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import tn.multisite.api.data.FlirtCastTexts;
import tn.network.core.models.data.flirtcast.FlirtCastCategory;
import tn.network.core.models.data.flirtcast.FlirtCastSubject;

public class FlirtcastTextsDeserializer implements JsonDeserializer<FlirtCastTexts> {

    @Override
    public FlirtCastTexts deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonNull()) return null;
        ArrayList<FlirtCastSubject> subjects = new ArrayList<>();
        ArrayList<FlirtCastCategory> categories = new ArrayList<>();
        JsonObject subjectsObject = jsonElement.getAsJsonObject().get("subjects").getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : subjectsObject.entrySet()) {
            String subjectId = entry.getKey();
            // Each subject value must be a primitive; {"1": "Hi"} gives one subject with id "1"
            // and title "Hi".
            String subjectTitle = entry.getValue().getAsString();
            subjects.add(new FlirtCastSubject(subjectId, subjectTitle));
        }
        JsonObject messagesObject = jsonElement.getAsJsonObject().get("messages").getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : messagesObject.entrySet()) {
            String categoryId = entry.getValue().getAsJsonObject().get("suggestion_category_id").getAsString();
            // The category takes suggestion_category_id as its id and the outer key as its second
            // argument, so {"k": {"suggestion_category_id": "3", ...}} builds a category from "3"
            // and "k".
            FlirtCastCategory category = new FlirtCastCategory(categoryId, entry.getKey());
            categories.add(category);
            JsonObject categoryMessagesObject = entry.getValue().getAsJsonObject().get("suggestion_messages").getAsJsonObject();
            for (Map.Entry<String, JsonElement> messageEntry : categoryMessagesObject.entrySet()) {
                String messageId = messageEntry.getKey();
                String messageText = messageEntry.getValue().getAsString();
                // Messages are added to the category after it is already in the list, in JSON
                // entry order.
                category.addMessageToCategory(messageId, messageText);
            }
        }
        return new FlirtCastTexts(subjects, categories);
    }
}
