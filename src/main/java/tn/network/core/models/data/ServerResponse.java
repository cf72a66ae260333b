/*
 * Generic envelope read by Gson: the status enum, a payload of type T and an optional meta. T is
 * only resolved when Gson is given the full parameterised type, e.g. through a TypeToken;
 * otherwise data is read as a generic map.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a phoenix answer: {"status":"success"|"error", "data":..., "meta":{"redirect":...}}.
 */
public class ServerResponse<T> {

    /**
     * Only the lowercase strings success and error map to a constant; Gson leaves status null for
     * any other value.
     */
    public enum Status {
        @SerializedName("success")
        SUCCESS,
        @SerializedName("error")
        ERROR
    }

    @Expose
    private Status status;

    @Expose
    private T data;

    @Expose
    private Meta meta;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    /**
     * Null when the answer carries no meta object, so check it before reading the redirect.
     */
    public Meta getMeta() {
        return meta;
    }

    public static class Meta {

        /**
         * The screen the server asks the app to open next, e.g. "start" or "funnel".
         */
        @Expose
        private String redirect;

        public String getRedirect() {
            return redirect;
        }
    }
}
