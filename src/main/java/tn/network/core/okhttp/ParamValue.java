/*
 * Builds the form-encoded parameter string for a request. Each subclass decides how a value
 * becomes one or more name=value pairs. All of them append through appendPair, which adds the '&'
 * separators.
 */
package tn.network.core.okhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One request parameter value. The executor writes each entry of an action's params map as
 * form-encoded pairs ("name=value&..."), used as the query of a GET or the body of a POST.
 * Names are written as the actions give them, so "oid[]" or "answers[3]" reach the server as PHP
 * style arrays.
 */
public abstract class ParamValue<T> {

    private final T value;

    public ParamValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Appends this value under name to a form-encoded string, with a leading '&' when out is not
     * empty. A null value adds nothing.
     */
    public abstract void appendTo(StringBuilder out, String name);

    /**
     * The '&' depends only on whether out already holds text, so the first pair written has no
     * leading separator.
     */
    protected static void appendPair(StringBuilder out, String name, String encodedValue) {
        if (out.length() > 0) {
            out.append('&');
        }
        out.append(name).append('=').append(encodedValue);
    }

    /**
     * URLEncoder turns a space into '+', as form encoding requires; the name is never encoded.
     */
    protected static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The whole params map as one form-encoded string.
     */
    public static String encodeAll(Map<String, ParamValue<?>> params) {
        // Pairs follow the map's iteration order. Null entries are skipped, so {"a": "x y", "b":
        // null} gives "a=x+y".
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, ParamValue<?>> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().appendTo(out, entry.getKey());
            }
        }
        return out.toString();
    }
}
