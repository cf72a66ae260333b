/*
 * Writes one value as a single pair under the exact name given; a null value writes nothing.
 */
package tn.network.core.okhttp;

/**
 * A plain value, sent as its text, percent-encoded.
 */
public class SingleParamValue<T> extends ParamValue<T> {

    public SingleParamValue(T value) {
        super(value);
    }

    @Override
    public void appendTo(StringBuilder out, String name) {
        if (get() != null) {
            appendPair(out, name, encode(get()));
        }
    }
}
