package com.galbeto.sdk.events;

/**
 * The current user's profile changed.
 */
public class UserProfileChangedEvent {
}
