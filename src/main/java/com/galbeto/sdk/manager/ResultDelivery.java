/*
 * Runnable posted by MainThreadListener that calls the listener's onResult with the stored result
 * on whichever thread runs it.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.callback.Result;

class ResultDelivery<T> implements Runnable
{
    ResultDelivery(MainThreadListener<T> handler, Result<T> result)
    {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run()
    {
        this.handler.onResult(result);
    }

    final MainThreadListener<T> handler;
    final Result<T> result;
}
