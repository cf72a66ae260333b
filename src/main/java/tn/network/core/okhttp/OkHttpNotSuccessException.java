/*
 * Turns an HTTP error response into a checked exception that keeps only the status code; the
 * message names the code, reason phrase and URL.
 */
package tn.network.core.okhttp;

import okhttp3.Response;

/**
 * The server answered with an HTTP error code (400 or above).
 */
public class OkHttpNotSuccessException extends Exception {

    private final int code;

    public OkHttpNotSuccessException(Response response) {
        super("HTTP " + response.code() + " " + response.message() + " for " + response.request().url());
        this.code = response.code();
    }

    public int getCode() {
        return code;
    }
}
