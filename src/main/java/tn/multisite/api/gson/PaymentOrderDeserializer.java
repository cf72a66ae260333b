/*
 * Parses a PaymentOrderMs either from the order object itself or from a wrapper holding it under
 * last_order_info. The parsing uses a separately configured Gson that is created on the first call
 * and then reused. JSON null gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.PaymentOrderMs;

public class PaymentOrderDeserializer  implements JsonDeserializer<PaymentOrderMs> {

    private static Gson gson;

    @Override
    public PaymentOrderMs deserialize(JsonElement jsonElement,
                                      Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonNull()) return null;
        if (gson == null) {
            gson = GsonConfig.createGson(PaymentOrderMs.class);
        }
        JsonElement element = jsonElement;
        // The object is unwrapped only when the key is present, so {"last_order_info": {...}}
        // parses the inner object and any other element is parsed as it is.
        if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("last_order_info")) {
            element = jsonElement.getAsJsonObject().get("last_order_info");
        }
        return gson.fromJson(element, PaymentOrderMs.class);
    }
}
