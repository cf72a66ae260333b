/*
 * A message dialog built from setter values. The setters only store the message, the labels, the
 * shown buttons and the listener in fields, and onViewCreated applies them to the inflated layout.
 * So they must be called before the view is created; later calls do not change views that are
 * already shown. Each shown button gets a MessageButtonClickListener, which dismisses the dialog
 * and reports the button.
 */
package com.galbeto.multisite.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;

import com.galbeto.multisite.R;
import java.util.Arrays;
import java.util.List;

/**
 * A message with the buttons set by setButtons; any button closes the dialog and is reported to
 * the listener.
 */
public class MessageDialog extends DialogFragment {

    private CharSequence message;
    private String positiveText;
    private String negativeText;
    /**
     * The default is a single positive button; only membership counts, so order and duplicates in
     * the list make no difference.
     */
    private List<DialogButton> buttons = Arrays.asList(DialogButton.POSITIVE);
    /**
     * Package-private so MessageButtonClickListener can read it; the listener set at the moment of
     * the click is the one told.
     */
    MsServerActionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_default, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        bindButton((Button) view.findViewById(R.id.dialog_positive_button), DialogButton.POSITIVE, positiveText);
        bindButton((Button) view.findViewById(R.id.dialog_negative_button), DialogButton.NEGATIVE, negativeText);
    }

    private void bindButton(Button button, DialogButton id, String text) {
        // A button that is not listed is hidden and gets no click handler, so it can never report.
        if (!buttons.contains(id)) {
            button.setVisibility(View.GONE);
            return;
        }
        // Null text keeps the label from the layout.
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(new MessageButtonClickListener(this, id));
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setButtons(DialogButton... buttons) {
        // Replaces the whole set; calling this with no arguments gives an empty list, which hides
        // both buttons.
        this.buttons = Arrays.asList(buttons);
    }

    public void setListener(MsServerActionListener listener) {
        this.listener = listener;
    }
}
