/*
 * Holds the post code, city and country as plain strings.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address the server stored for the own user's post code.
 */
public class AddressMs {

    /**
     * Only this field is renamed. city and country are read under their own names.
     */
    @Expose
    @SerializedName("post_code")
    private String postCode;

    @Expose
    private String city;

    @Expose
    private String country;

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
