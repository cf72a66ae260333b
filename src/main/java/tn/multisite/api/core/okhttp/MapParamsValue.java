/*
 * Expands one map into many request pairs whose names are built from the parameter name and each
 * key.
 */
package tn.multisite.api.core.okhttp;

import java.util.Map;

import tn.network.core.okhttp.ParamValue;

/**
 * A map, sent as one pair per entry: name[key]=value.
 */
public class MapParamsValue<K, V> extends ParamValue<Map<K, V>> {

    public MapParamsValue(Map<K, V> values) {
        super(values);
    }

    @Override
    public void appendTo(StringBuilder out, String name) {
        // A null map adds nothing, and an empty map adds nothing either.
        if (get() != null) {
            for (Map.Entry<K, V> entry : get().entrySet()) {
                // The key is joined into the name as it is, and only the value goes through
                // encode. For example, name prefs and entry a=1 give the pair prefs[a] with
                // encode(1).
                appendPair(out, name + "[" + entry.getKey() + "]", encode(entry.getValue()));
            }
        }
    }
}
