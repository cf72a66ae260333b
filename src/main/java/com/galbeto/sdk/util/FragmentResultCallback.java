/*
 * Turns a worker-thread ResultCallback into a UI-thread callback tied to a fragment. onComplete
 * holds the fragment only through a weak reference. If the fragment is still reachable and
 * attached to an activity, it posts a CallbackRunnable that calls onResult on the UI thread.
 * Otherwise the result is silently dropped.
 */
package com.galbeto.sdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.support.v4.app.Fragment;

import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.callback.ResultCallback;

import java.lang.ref.WeakReference;

public abstract class FragmentResultCallback<T> implements ResultCallback<T> {

    final WeakReference<Fragment> fragmentRef;

    public FragmentResultCallback(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    @WorkerThread
    public final void onComplete(@NonNull Result<T> result) {
        final Fragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new CallbackRunnable(this, result));
        }
    }

    @UiThread
    protected abstract void onResult(@NonNull Result<T> result);
}
