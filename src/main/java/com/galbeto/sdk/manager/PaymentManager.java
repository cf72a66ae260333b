/*
 * Abstract payment operations that the shared screens call. BasePaymentManager derives the two
 * availability checks from the membership and features checks.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;

/**
 * What the shared screens ask of payments: open the payment for a zone, track where it was opened
 * from, and whether the current user still has something to buy.
 */
public abstract class PaymentManager {

    /**
     * Opens the payment flow for the given zone.
     */
    public abstract void showPayment(PaymentZone zone);

    /**
     * Like showPayment, with the id of the user it concerns.
     */
    public abstract void showPaymentForUser(PaymentZone zone, String userId);

    public abstract void trackOpen(GATracking.Label label);

    public abstract void setPaymentZone(PaymentZone zone);

    /** Whether the current user is a paid member. */
    public abstract boolean hasMembership();

    /** Whether the current user already holds every feature on sale. */
    public abstract boolean hasFeatures();

    /**
     * Whether something is still left to buy; BasePaymentManager works this out from hasMembership
     * and hasFeatures.
     */
    public abstract boolean isPaymentAvailable();

    /**
     * Whether read status may be shown; BasePaymentManager ties it to membership.
     */
    public abstract boolean isReadStatusAvailable();
}
