/*
 * Gson adapter that turns a JSON primitive into a Date by trying three readings in turn: epoch
 * milliseconds, then "yyyy-MM-dd HH:mm:ss", then the date-only "yyyy-MM-dd" form. The first
 * reading that succeeds wins. If all three fail, or the element is not a primitive, it returns
 * null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer  implements JsonDeserializer<Date> {

    /**
     * This format uses the device time zone; only the date-only format is pinned to UTC. Each parse
     * uses its own copy, as a SimpleDateFormat is not safe to share between threads.
     */
    private static final DateFormat DATE_FORMAT_DEFAULT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT_MULTISITE = new SimpleDateFormat("yyyy-MM-dd");
    static {
        // Because of this, a bare day string is read as midnight UTC and not as midnight in the
        // device time zone.
        DATE_FORMAT_MULTISITE.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonPrimitive()) {
            try {
                // A number, or a string made only of digits, is taken as milliseconds since the
                // epoch; anything else throws and falls through to the string formats.
                long timestamp = json.getAsLong();
                return new Date(timestamp);
            } catch (Exception ignored) {
                try {
                    String dateStr = json.getAsString();
                    // A value with only a day part has no time fields, so it fails this pattern
                    // and reaches the date-only format below.
                    return ((DateFormat) DATE_FORMAT_DEFAULT.clone()).parse(dateStr);
                } catch (Exception ignored1) {
                    try {
                        String dateStr = json.getAsString();
                        return ((DateFormat) DATE_FORMAT_MULTISITE.clone()).parse(dateStr);
                    } catch (Exception e1) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
