/*
 * Orders notifications by getTime, newest first.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.BaseNotification;

import java.util.Comparator;

/**
 * Newest first by getTime.
 */
public class NotificationTimeComparator implements Comparator<BaseNotification> {

    @Override
    public int compare(BaseNotification n1, BaseNotification n2) {
        // Compares instead of subtracting, so large time gaps cannot overflow an int: times 5 and
        // 3 give -1, so 5 comes first; equal times give 0.
        return n1.getTime() > n2.getTime() ? -1 : (n1.getTime() < n2.getTime() ? 1 : 0);
    }
}
