package com.galbeto.sdk.callback;

import android.support.annotation.NonNull;

public interface ResultCallback<T> {
    void onComplete(@NonNull Result<T> result);
}
