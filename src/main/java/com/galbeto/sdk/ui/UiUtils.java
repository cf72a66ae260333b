/*
 * Abstract outlet for user feedback, where subclasses show the messages and dialogs.
 */
package com.galbeto.sdk.ui;

import android.support.v4.app.DialogFragment;

import com.galbeto.sdk.DatingApplication;

/**
 * Tells the user the outcome of work done away from a screen: a short message, or a dialog over
 * the activity in front. The app supplies the implementation.
 */
public abstract class UiUtils {
    /**
     * Set once at construction and never replaced; subclasses read it.
     */
    protected final DatingApplication application;

    protected UiUtils(DatingApplication application) {
        this.application = application;
    }

    public abstract void showMessage(String message);

    public abstract void showDialog(DialogFragment dialog, String tag);
}
