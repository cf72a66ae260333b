/*
 * Callback that removes the items carried by a result from a given list, then passes that list in
 * a new Result to the wrapped callback.
 */
package com.galbeto.sdk.manager;

import android.support.annotation.NonNull;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.callback.ResultCallback;

import java.util.Collection;
import java.util.List;

public class NotificationRemover implements ResultCallback
{
    public NotificationRemover(BasicNotificationManager manager, List entries, ResultCallback callback)
    {
        this.manager  = manager;
        this.entries  = entries;
        this.callback = callback;
    }

    @Override
    public void onComplete(@NonNull final Result result)
    {
        // Null data leaves the list unchanged, but the wrapped callback is still called.
        if (result.data != null)
            this.entries.removeAll((Collection) result.data);
        // The list given at construction is modified in place and handed on itself.
        callback.onComplete(new Result<>(entries));
    }

    final BasicNotificationManager  manager;

    @NonNull
    private final ResultCallback callback;
    private final List  entries;
}
