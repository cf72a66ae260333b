/*
 * Enumerates authentication outcomes, each with a fixed display message and an optional map of
 * string extras that callers fill by chaining putExtra.
 */
package com.galbeto.sdk.manager;

import java.util.HashMap;

public enum AuthResult {
    LOGIN_SUCCESS("Login success"), LOGIN_FAILED("Login failed"), REGISTER_SUCCESS("Registration success"),
    REGISTER_FAILED("Registration failed"), LATECOMER_REFERRER("Latecomer referrer");

    private final String message;
    /**
     * Enum constants are single shared instances, so extras put on one constant stay on it for
     * every later use.
     */
    private HashMap<String, String> extras;

    private AuthResult(String message) {
        this.message = message;
    }

    public AuthResult putExtra(String key, String value) {
        if (this.extras == null) {
            // The map is created on the first putExtra only.
            this.extras = new HashMap<>();
        }
        this.extras.put(key, value);
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null until putExtra has been called at least once.
     */
    public HashMap<String, String> getExtras() {
        return extras;
    }
}
