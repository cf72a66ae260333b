/*
 * Maps a JSON primitive, read as an int, to a MailType through valueOfKey; a non-primitive element
 * gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.data.MailMessageMs.MailType;

public class MailTypeDeserializer  implements JsonDeserializer<MailType> {

    @Override
    public MailType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonPrimitive()) return null;
        MailType type;
        try {
            int typeId = json.getAsInt();
            type = MailType.valueOfKey(typeId);
        } catch (IllegalArgumentException e) {
            type = MailType.FROM_ADMIN;
        }
        return type;
    }
}
