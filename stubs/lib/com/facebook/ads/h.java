// Stand-in for Facebook Audience Network's ad error, under the name its callers use: b() is the message.
package com.facebook.ads;

public class h {
    private final String message;

    h(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
