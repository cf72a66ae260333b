/*
 * Receives a view from a one-shot layout listener such as ViewLayoutListener.
 */
package com.galbeto.sdk.util;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
