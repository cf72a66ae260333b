/*
 * Main-thread listener that appends the collection carried by a result to the manager's
 * notification list, posting through the manager's own handler.
 */
package com.galbeto.sdk.manager;

import android.support.annotation.NonNull;

import com.galbeto.sdk.callback.Result;

import java.util.Collection;

public class NotificationAddListener extends MainThreadListener
{
    protected NotificationAddListener(BasicNotificationManager manager)
    {
        super(manager.handler);
        this.manager = manager;
    }

    @Override
    protected void onResult(@NonNull final Result collectionResult)
    {
        // result.data must be a Collection; its elements are appended in iteration order.
        manager.notifications.addAll((Collection) collectionResult.data);
    }

    final BasicNotificationManager manager;
}
