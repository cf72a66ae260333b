package com.galbeto.sdk.events;

/**
 * The set of cached stickers changed.
 */
public class StickersChangedEvent {
}
