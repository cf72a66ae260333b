/*
 * Reads a Gender from a JSON primitive by trying three lookups in order: the lowercased name, the
 * exact abbreviation, and finally an integer index. Each failed attempt prints its stack trace and
 * moves to the next one. A non-primitive element gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.network.core.models.data.profile.Gender;

public class GenderDeserializer implements JsonDeserializer<Gender> {

    @Override
    public Gender deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (json.isJsonPrimitive()) {
            try {
                String genderName = json.getAsString().toLowerCase();
                return Gender.valueOfName(genderName);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    String genderAbbr = json.getAsString();
                    return GenderDeserializer.valueOfAbbr(genderAbbr);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // This is the last attempt: a value that is not a number throws from getAsInt,
                    // and that exception leaves deserialize.
                    int genderId = json.getAsInt();
                    return valueOfIndex(genderId);
                }
            }
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException for any value other than the two known abbreviations.
     */
    public static Gender valueOfAbbr(String abbr) {
        if (Gender.MALE.getAbbr().equals(abbr))
            return Gender.MALE;
        if (Gender.FEMALE.getAbbr().equals(abbr))
            return Gender.FEMALE;
        throw new IllegalArgumentException("Unknown gender " + abbr);
    }

    public static Gender valueOfIndex(int index) {
        switch (index) {
            case 1:
                return Gender.MALE;
            case 2:
                return Gender.FEMALE;
            // Any index other than 1 or 2, including 0 or a negative number, maps to MALE; for
            // example, 7 gives MALE.
            default:
                return Gender.MALE;
        }
    }
}
