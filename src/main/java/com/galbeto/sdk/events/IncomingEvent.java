package com.galbeto.sdk.events;

public class IncomingEvent {
}
