/*
 * Holds payment data: an optional token, a recurring flag and an optional developer payload, set
 * through one of four constructors. Fields a constructor does not take stay null, or false for the
 * flag.
 */
package com.galbeto.multisite.payment.model;

/**
 * Data for payment.
 */
public class PurchaseInfo {
    private String token;
    private boolean recurring;
    private String developerPayload;

    public PurchaseInfo() {
    }

    public PurchaseInfo(String token, boolean isRecurring) {
        this.token = token;
        this.recurring = isRecurring;
    }

    public PurchaseInfo(String token, boolean recurring, String developerPayload) {
        this.token = token;
        this.recurring = recurring;
        this.developerPayload = developerPayload;
    }

    public PurchaseInfo(boolean isRecurring) {
        this.recurring = isRecurring;
    }

    /**
     * Only the recurring flag has a getter; the token and payload cannot be read through this
     * class.
     */
    public boolean isRecurring() {
        return recurring;
    }
}
