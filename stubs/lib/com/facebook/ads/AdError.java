// Stand-in for Facebook Audience Network's ad error: getErrorMessage() is the message.
package com.facebook.ads;

/**
 * Has no error code, unlike the SDK's.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
