package com.galbeto.sdk.util;

import com.galbeto.sdk.callback.Result;

class CallbackRunnable implements Runnable {

    final FragmentResultCallback owner;
    final Result callback;

    CallbackRunnable(FragmentResultCallback owner, Result callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.onResult(callback);
    }
}
