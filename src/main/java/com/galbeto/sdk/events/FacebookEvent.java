package com.galbeto.sdk.events;

public class FacebookEvent {

    private final FacebookEventType type;

    public FacebookEvent(FacebookEventType type) {
        this.type = type;
    }

    public FacebookEventType getType() {
        return type;
    }
}
