package com.galbeto.sdk.events;

/**
 * The session was reset: pending notifications are dropped.
 */
public class NotificationsResetEvent {
}
