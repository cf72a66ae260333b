package com.galbeto.sdk.events;

/**
 * The user's payment state (membership, features) changed.
 */
public class PaymentChangedEvent {
}
