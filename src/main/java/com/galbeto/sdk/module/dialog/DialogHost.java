/*
 * Contract for an object that tracks whether it is shown and shows itself, given a fragment
 * manager and a view.
 */
package com.galbeto.sdk.module.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

public interface DialogHost {
    boolean isShown();

    void setShown(boolean isShown);

    void showIn(FragmentManager fragmentManager, View view);
}
