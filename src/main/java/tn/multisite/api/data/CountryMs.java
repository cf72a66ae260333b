/*
 * Holds one country as a code and a name, both read under their own field names.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

public class CountryMs {

    @Expose
    private String code;

    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
