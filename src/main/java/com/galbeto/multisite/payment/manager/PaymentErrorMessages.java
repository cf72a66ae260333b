/*
 * Turns a billing response code into readable text, followed by the code in parentheses, using two
 * lookup tables.
 */
package com.galbeto.multisite.payment.manager;

/**
 * Descriptions of the billing response codes: 0 to 8 come from the store, -1001 and below from the
 * billing helper itself.
 */
public final class PaymentErrorMessages {
    static final String[] STORE = {
            "ok",
            "cancelled by the user",
            "store service unavailable",
            "billing unavailable",
            "item unavailable",
            "invalid request",
            "store error",
            "item already owned",
            "item not owned"
    };

    /**
     * Indexed by -1001 minus the code, so -1001 is entry 0 and -1010 is entry 9.
     */
    static final String[] HELPER = {
            "remote call failed",
            "bad response from the store",
            "purchase signature did not verify",
            "could not start the purchase screen",
            "cancelled by the user",
            "unknown purchase result",
            "purchase has no token",
            "unknown error",
            "subscriptions not supported",
            "invalid consumption"
    };

    private PaymentErrorMessages() {
    }

    public static String getResponseDescription(int code) {
        String text;
        // Example: -1003 gives index 2 and returns "purchase signature did not verify (-1003)". 3
        // returns "billing unavailable (3)". 9 and -1011 fall outside both tables and return
        // "unknown response" with the code.
        if (code >= 0 && code < STORE.length) {
            text = STORE[code];
        } else if (code <= -1001 && code > -1001 - HELPER.length) {
            text = HELPER[-1001 - code];
        } else {
            text = "unknown response";
        }
        return text + " (" + code + ")";
    }
}
