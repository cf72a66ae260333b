/*
 * Holds a result for a FragmentResultCallback and passes it to onResult when run, so delivery can
 * be posted to the UI thread.
 */
package com.galbeto.sdk.util;

import com.galbeto.sdk.callback.Result;

class CallbackRunnable implements Runnable {

    final FragmentResultCallback owner;
    final Result result;

    CallbackRunnable(FragmentResultCallback owner, Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.onResult(result);
    }
}
