package com.galbeto.sdk.event;

/**
 * The user has logged in.
 */
public class LoggedInEvent {
}
