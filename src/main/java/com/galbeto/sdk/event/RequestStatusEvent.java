package com.galbeto.sdk.event;

/**
 * The outcome of a request.
 */
public class RequestStatusEvent {

    private final boolean success;

    private RequestStatusEvent(boolean success) {
        this.success = success;
    }

    public static RequestStatusEvent success() {
        return new RequestStatusEvent(true);
    }

    public static RequestStatusEvent error() {
        return new RequestStatusEvent(false);
    }

    public boolean isSuccess() {
        return success;
    }
}
