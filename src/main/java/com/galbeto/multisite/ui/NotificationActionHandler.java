/*
 * Covers a plain message, a ready DialogFragment shown under a tag, a dialog assembled from a
 * title, message and buttons whose clicks go to an MsServerActionListener, and the handling of a
 * notification.
 */
package com.galbeto.multisite.ui;

import android.support.v4.app.DialogFragment;

import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;
import com.galbeto.sdk.model.NotificationData;

/**
 * What the app's ui utilities and its main activity both do: tell the user something, and open a
 * notification that was handed to them.
 */
public interface NotificationActionHandler {

    void showMessage(String message);

    void showDialog(DialogFragment dialog, String tag);

    void showDialog(String title, MsServerActionListener listener, String tag, String message, DialogButton[] buttons);

    void handleNotification(NotificationData notification);
}
