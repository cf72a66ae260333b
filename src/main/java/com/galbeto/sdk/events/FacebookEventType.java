package com.galbeto.sdk.events;

public enum FacebookEventType {
    PERMISSION_FAILED
}
