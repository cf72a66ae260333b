/*
 * Event with no state of its own; create() returns a new instance on every call.
 */
package com.galbeto.sdk.events;

/**
 * Answers an IncomingEvent.
 */
public class OutgoingEvent {

    public static OutgoingEvent create() {
        return new OutgoingEvent();
    }
}
