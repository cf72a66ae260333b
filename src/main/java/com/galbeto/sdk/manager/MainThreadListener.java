/*
 * Adapts a result callback so results are handled on a given Handler's thread: onComplete,
 * callable from any thread, wraps the result in a ResultDelivery and posts it, and the Handler's
 * thread then calls onResult.
 */
package com.galbeto.sdk.manager;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.callback.ResultCallback;

public abstract class MainThreadListener< S > implements ResultCallback< S > {
    protected MainThreadListener(Handler handler)
    {
        this.handler = handler;
    }

    /**
     * Runs on the Handler's looper thread, which is the UI thread when the Handler was created
     * there.
     */
    @UiThread
    protected abstract void onResult(@NonNull Result< S > result);

    @Override
    public final void onComplete(@NonNull Result< S > result)
    {
        final ResultDelivery<S> delivery = new ResultDelivery<S>(this, result);
        handler.post(delivery);
    }

    private final Handler handler;
}
