/*
 * Writes a parameter whose text is already encoded, leaving out the encode step that other values
 * go through.
 */
package tn.multisite.api.core.okhttp;

import tn.network.core.okhttp.ParamValue;

/**
 * A value the action has already percent-encoded; it is sent as it is.
 */
public class EncodedParamValue<T> extends ParamValue<T> {

    public EncodedParamValue(T value) {
        super(value);
    }

    @Override
    public void appendTo(StringBuilder out, String name) {
        // A null value adds nothing, so the name is left out of the request.
        if (get() != null) {
            // This uses String.valueOf rather than encode, so any % or & the caller left in is
            // sent literally.
            appendPair(out, name, String.valueOf(get()));
        }
    }
}
