/*
 * Holds the token returned by init.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * The answer to init: the session token the following calls send.
 */
public class InitData {

    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
