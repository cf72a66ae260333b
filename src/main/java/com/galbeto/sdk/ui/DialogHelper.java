/*
 * Builds dialog fragments and adds them, under a tag, to the support fragment manager of whatever
 * activity the main navigator reports in front; dismissDialog later finds one by that tag. Every
 * message dialog goes through showDialog and every dialog through show, so the activity check
 * lives in one place.
 */
package com.galbeto.sdk.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.dialogs.MessageDialog;
import com.galbeto.multisite.ui.dialogs.PaymentMethodDialog;
import com.galbeto.multisite.ui.dialogs.PaymentMethodListener;
import com.galbeto.sdk.DatingApplication;

/**
 * Shows and closes the app's dialogs over the activity in front. With no activity in front there
 * is nothing to show them on, and they are dropped.
 */
public class DialogHelper {
    /**
     * Tags passed to the fragment manager; dismissDialog needs the same tag to find the dialog
     * again.
     */
    public static final String TAG_ERROR = "Error";
    public static final String TAG_EMAIL = "Email";
    public static final String TAG_PAYMENT_METHOD = "PaymentMethod";

    private final DatingApplication application;

    public DialogHelper(DatingApplication application) {
        this.application = application;
    }

    /**
     * A message with an OK button; the title, when given, leads the message.
     */
    public void showDialog(String title, String tag, String message) {
        MessageDialog dialog = new MessageDialog();
        // With the title "Error" and the message "Try again" the text is "Error", a blank line,
        // then "Try again"; a null title leaves the message alone.
        dialog.setMessage(title == null ? message : title + "\n\n" + message);
        show(dialog, tag);
    }

    public void showErrorDialog(String message) {
        showDialog(null, TAG_ERROR, message);
    }

    /**
     * Tells the user that the e-mail is registered already and is kept for logging in.
     */
    public void showEmailDialog(String email) {
        // The e-mail fills the format argument of the dialog_email_registered string.
        showDialog(null, TAG_EMAIL, application.getString(R.string.dialog_email_registered, email));
    }

    public void showPaymentMethodDialog(PaymentMethodListener listener) {
        PaymentMethodDialog dialog = new PaymentMethodDialog();
        dialog.setListener(listener);
        show(dialog, TAG_PAYMENT_METHOD);
    }

    public void dismissDialog(String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A null lookup, or a fragment that is not a dialog, fails the instanceof and nothing is
        // dismissed; allowing state loss lets this run after the activity has saved its state.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    private void show(DialogFragment dialog, String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // commitAllowingStateLoss avoids the exception a normal commit throws after the
            // activity saved its state, at the cost that the dialog may not come back if the
            // activity is recreated.
            activity.getSupportFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    private FragmentActivity getActivity() {
        return application.getMainNavigator().getCurrentActivity();
    }
}
