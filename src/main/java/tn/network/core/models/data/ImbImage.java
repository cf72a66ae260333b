/*
 * Read-only Gson model of a chat picture. @SerializedName maps the JSON keys small and big onto
 * the two size fields, which stay null when a key is absent.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture sent inside a chat message, in its available sizes.
 */
public class ImbImage {

    @Expose
    @SerializedName("small")
    private String smallSize;

    @Expose
    @SerializedName("big")
    private String bigSize;

    public String getSmallSize() {
        return smallSize;
    }

    public String getBigSize() {
        return bigSize;
    }
}
