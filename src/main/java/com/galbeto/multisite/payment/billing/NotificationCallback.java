/*
 * Callback contract that receives one NotificationData object per call.
 */
package com.galbeto.multisite.payment.billing;

import com.galbeto.sdk.model.NotificationData;

public interface NotificationCallback {
    void onNotification(NotificationData notification);
}
