/*
 * Derives the two availability answers from hasMembership and hasFeatures; subclasses supply
 * those, the payment screens and showVipConnect.
 */
package com.galbeto.sdk.manager;

/**
 * Payment managers of the sites: payment stays available while the user lacks the membership or
 * some feature, and read status shows for members only.
 */
public abstract class BasePaymentManager extends PaymentManager {

    public abstract void showVipConnect();

    @Override
    public boolean isPaymentAvailable() {
        // Example: a member with every feature gets false; a member missing a feature, or any
        // non-member, gets true.
        return !hasMembership() || !hasFeatures();
    }

    @Override
    public boolean isReadStatusAvailable() {
        return hasMembership();
    }
}
