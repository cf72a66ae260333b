package com.galbeto.sdk.events.actions;

/**
 * The user liked the shown profile.
 */
public class LikeEvent {
}
