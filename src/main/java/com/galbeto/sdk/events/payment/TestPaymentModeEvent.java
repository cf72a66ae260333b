package com.galbeto.sdk.events.payment;

/**
 * Posted on the app's bus when a developer switches the app to test payments over adb.
 */
public class TestPaymentModeEvent {
}
