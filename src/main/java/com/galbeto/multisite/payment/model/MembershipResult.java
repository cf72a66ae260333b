package com.galbeto.multisite.payment.model;

import tn.multisite.api.data.Membership;

/**
 * Pairs a success flag with the Membership it refers to; both are set once in the constructor and
 * have no setters.
 */
public class MembershipResult {
    private boolean success;
    private Membership membership;

    public MembershipResult(boolean success, Membership membership) {
        this.success = success;
        this.membership = membership;
    }

    public Membership getMembership() {
        return membership;
    }

    public boolean isSuccess() {
        return success;
    }
}
