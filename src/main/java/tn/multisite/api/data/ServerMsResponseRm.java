/*
 * Adds a JSON status field to ServerMsResponse and bases getStatus on it.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServerMsResponseRm<T> extends ServerMsResponse<T> {

    @Expose
    private Status status;

    /**
     * True only for SUCCESS. ERROR, a missing status and an unrecognized value, which Gson reads
     * as null, all give false.
     */
    @Override
    public boolean getStatus() {
        return status == Status.SUCCESS;
    }

    public enum Status {
        @SerializedName("success")
        SUCCESS,

        @SerializedName("error")
        ERROR

    }
}
