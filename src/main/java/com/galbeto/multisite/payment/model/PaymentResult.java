package com.galbeto.multisite.payment.model;

import android.content.Intent;

import com.galbeto.multisite.payment.manager.PaymentErrorMessages;

/**
 * Wraps a billing response code with an optional message and a combined text built from both. A
 * code of 0 counts as success, and any other code counts as failure.
 */
public class PaymentResult {
    int code;
    String message;
    String fullMessage;
    Intent data;

    public PaymentResult(int responseCode, String message) {
        this.message = message;
        this.code = responseCode;
        // A null or blank message yields only the code's description. Otherwise the description is
        // appended, so the message "timeout" gives "timeout (response: " + description + ")".
        if (message == null || message.trim().length() == 0) {
            this.fullMessage = PaymentErrorMessages.getResponseDescription(responseCode);
        } else {
            this.fullMessage = message + " (response: " + PaymentErrorMessages.getResponseDescription(responseCode) + ")";
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the same value as getCode.
     */
    public int getResponse() {
        return code;
    }

    /** The Intent the store's purchase screen returned, if any. */
    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + getFullMessage();
    }
}
