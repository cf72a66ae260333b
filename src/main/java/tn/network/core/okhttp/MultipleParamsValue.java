/*
 * Writes a list parameter as repeated pairs. It appends "[]" itself, so the key is a bare name:
 * "oid" with [1,2] gives oid[]=1&oid[]=2.
 */
package tn.network.core.okhttp;

import java.util.List;

/**
 * A list, sent as one pair per item: name[]=a&name[]=b.
 */
public class MultipleParamsValue<T> extends ParamValue<List<T>> {

    public MultipleParamsValue(List<T> values) {
        super(values);
    }

    @Override
    public void appendTo(StringBuilder out, String name) {
        // A null list adds nothing. Each item is converted with String.valueOf and then encoded.
        if (get() != null) {
            for (T item : get()) {
                appendPair(out, name + "[]", encode(item));
            }
        }
    }
}
