package com.galbeto.sdk.events.actions;

/**
 * The user skipped the shown profile.
 */
public class SkipEvent {
}
