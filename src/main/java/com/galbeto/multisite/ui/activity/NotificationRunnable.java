/*
 * Holds a callback and one notification; run only calls the callback's onNotification with that
 * notification, and the activity reference is not read by run.
 */
package com.galbeto.multisite.ui.activity;

import com.galbeto.multisite.payment.billing.NotificationCallback;
import com.galbeto.sdk.model.NotificationData;

class NotificationRunnable implements Runnable {
    final PaymentActivity activity;
    final NotificationCallback listener;
    final NotificationData notification;

    NotificationRunnable(PaymentActivity activity, NotificationCallback listener, NotificationData notification) {
        this.activity = activity;
        this.listener = listener;
        this.notification = notification;
    }

    @Override
    public void run() {
        listener.onNotification(notification);
    }
}
