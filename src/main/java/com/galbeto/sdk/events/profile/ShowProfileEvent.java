package com.galbeto.sdk.events.profile;

/**
 * The full profile of the shown user is asked for.
 */
public class ShowProfileEvent {
}
