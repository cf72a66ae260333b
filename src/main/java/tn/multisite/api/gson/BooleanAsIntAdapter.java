/*
 * Gson type adapter that turns the server's several boolean spellings into a Boolean and writes it
 * back as a number. read peeks at the next token's kind without consuming it, then uses the
 * matching reader call.
 */
package tn.multisite.api.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The server writes booleans as 1/0, "1"/"0" or true/false; all are read. Written as 1/0.
 */
public class BooleanAsIntAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value ? 1 : 0);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero integer counts as true, e.g. 2 gives true; nextInt throws
                // NumberFormatException on a fractional number such as 1.5.
                return in.nextInt() != 0;
            case STRING:
                String text = in.nextString().trim();
                // Surrounding whitespace is trimmed first; any text other than "1" or "true" in
                // any letter case, e.g. "0" or "yes", reads as false.
                return "1".equals(text) || "true".equalsIgnoreCase(text);
            default:
                // Objects and arrays are rejected here rather than skipped.
                throw new IllegalStateException("Expected a boolean but was " + token);
        }
    }
}
