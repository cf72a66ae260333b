package com.galbeto.sdk.event;

/**
 * The payment page is to be opened.
 */
public class OpenPaymentEvent {

    public static OpenPaymentEvent create() {
        return new OpenPaymentEvent();
    }
}
