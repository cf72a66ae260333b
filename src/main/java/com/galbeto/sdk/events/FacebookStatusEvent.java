package com.galbeto.sdk.events;

/**
 * The outcome of a Facebook photo request.
 */
public class FacebookStatusEvent {

    private final boolean success;

    private FacebookStatusEvent(boolean success) {
        this.success = success;
    }

    public static FacebookStatusEvent success() {
        return new FacebookStatusEvent(true);
    }

    public static FacebookStatusEvent failure() {
        return new FacebookStatusEvent(false);
    }

    public boolean isSuccess() {
        return success;
    }
}
