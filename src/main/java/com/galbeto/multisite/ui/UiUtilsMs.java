/*
 * Reports outcomes to the user. Messages go to a long toast made on the application context.
 * Dialogs go to whichever activity the main navigator reports as current, so any dialog call needs
 * an activity in front. Notification handling is handed to the application's notification manager.
 */
package com.galbeto.multisite.ui;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.dialogs.DialogButton;
import com.galbeto.multisite.ui.dialogs.MsServerActionListener;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.UiUtils;
import com.galbeto.sdk.ui.activity.BaseActivity;

/**
 * Tells the user the outcome of a background job: a short message, or a dialog over the activity
 * in front.
 */
public class UiUtilsMs extends UiUtils implements NotificationActionHandler {
    private final DatingApplicationMS app;

    public UiUtilsMs(DatingApplicationMS app) {
        super(app);
        this.app = app;
    }

    @Override
    public void showMessage(String message) {
        // The toast uses the application context, so it appears even when no activity is attached.
        Toast.makeText(app, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag) {
        dialog.show(app.getMainNavigator().getCurrentActivity().getSupportFragmentManager(), tag);
    }

    /**
     * A dialog with the given buttons; a tap on one reports it to the listener.
     */
    @Override
    public void showDialog(String title, MsServerActionListener listener, String tag, String message, DialogButton[] buttons) {
        // Each button gets its own DialogButtonListener, which carries the shared listener and
        // that button. POSITIVE maps to the OK label and any other value to Cancel. The builder
        // has one slot of each kind, so a later button of the same kind replaces an earlier one.
        BaseActivity activity = app.getMainNavigator().getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        for (DialogButton button : buttons) {
            DialogButtonListener buttonListener = new DialogButtonListener(listener, button);
            if (button == DialogButton.POSITIVE) {
                builder.setPositiveButton(android.R.string.ok, buttonListener);
            } else {
                builder.setNegativeButton(android.R.string.cancel, buttonListener);
            }
        }
        builder.show();
    }

    @Override
    public void handleNotification(NotificationData notification) {
        app.getNotificationManager().openNotification(notification, true);
    }
}
