/*
 * Built in code with its id and key, then filled one message at a time through
 * addMessageToCategory. The LinkedHashMap keeps the order of those calls.
 */
package tn.network.core.models.data.flirtcast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A category of suggested flirtcast messages, message id to text in the server's order.
 */
public class FlirtCastCategory {

    private final String categoryId;
    private final String key;
    private final Map<String, String> messages = new LinkedHashMap<>();

    public FlirtCastCategory(String categoryId, String key) {
        this.categoryId = categoryId;
        this.key = key;
    }

    public void addMessageToCategory(String id, String text) {
        // A repeated id replaces the earlier text but keeps the position of its first insertion.
        messages.put(id, text);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getMessages() {
        // Returns the live map, so callers can change the category's messages directly.
        return messages;
    }
}
