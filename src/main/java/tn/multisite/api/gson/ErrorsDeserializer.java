/*
 * Reads a server errors field into an Errors object from one of two shapes. A JSON array becomes a
 * list of message strings, and a JSON object becomes a map from field name to message. JSON null
 * gives null; any other element gives an Errors with neither the list nor the map set.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tn.multisite.api.data.ServerMsResponse.Errors;

public class ErrorsDeserializer implements JsonDeserializer<Errors> {

    @Override
    public Errors deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonNull()) return null;

        Errors errors = new Errors();
        if (jsonElement.isJsonArray()) {
            JsonArray errorsArray = jsonElement.getAsJsonArray();
            Iterator<JsonElement> errorsIterator = errorsArray.iterator();
            List<String> alerts = new ArrayList<>();
            while (errorsIterator.hasNext()) {
                JsonElement element = errorsIterator.next();
                // Each array element must be a primitive, and ["a", "b"] gives the list a, b.
                String msg = element.getAsString();
                alerts.add(msg);
            }
            errors.setErrorsList(alerts);
        } else if (jsonElement.isJsonObject()) {
            JsonObject errorsObject = jsonElement.getAsJsonObject();
            Gson gsonLocal = new Gson();
            // This removes the users entry from the input element itself, so it never reaches the
            // map; each remaining value must read as a string or the conversion throws.
            errorsObject.remove("users");
            Map<String, String> fieldErrorsMap = gsonLocal.fromJson(errorsObject,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            errors.setErrorsMap(fieldErrorsMap);
        }
        return errors;
    }
}
