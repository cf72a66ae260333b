/*
 * Maps a JSON primitive to a MailFolder by passing its string form to MailFolder.valueOfKey; any
 * other element, including JSON null, gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.data.MailMessageMs.MailFolder;

public class MailFolderDeserializer  implements JsonDeserializer<MailFolder>{

    @Override
    public MailFolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.isJsonPrimitive() ? MailFolder.valueOfKey(json.getAsString()) : null;
    }
}
