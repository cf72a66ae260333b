/*
 * Non-cancelable dialog for changing the user's screen name, prefilled with the current login.
 * saveScreenName sends the HTML-stripped name through the config manager, shows progress and locks
 * input. The result arrives in onMsServerAction while the fragment is registered with
 * getMsServerManager, from onStart to onStop. Success updates the stored login, posts a change
 * event and shows a toast; failure may show an error dialog; every outcome dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.events.DialogDismissedEvent;
import com.galbeto.sdk.events.ProgressEvent;
import com.galbeto.sdk.events.ScreenNameChangedEvent;
import com.galbeto.sdk.util.AppUtils;

import tn.multisite.api.actions.ChangeScreenNameMsAction;

public class TextEditHost extends DialogFragment {

	/**
	 * Package-private, like screenNameInput, so the listener and runnable classes can reach it.
	 */
	DatingApplicationMS app;

	EditText screenNameInput;
	private Button positiveButton;
	private Button negativeButton;
	private final TextWatcher textWatcher = new TextEditWatcher(this);
	/**
	 * Outcome of the latest server response; reset when a save starts and read by onSaveResult.
	 */
	private boolean saved;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.dialog_funnel_screenname, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoTitle);
		super.onCreate(savedInstanceState);

		app = (DatingApplicationMS) getActivity().getApplication();

		setCancelable(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setupViews();
	}

	private void setupViews() {
		View parent = getView();
		positiveButton = (Button) parent.findViewById(R.id.dialog_positive_button);
		negativeButton = (Button) parent.findViewById(R.id.dialog_negative_button);
		negativeButton.setVisibility(View.VISIBLE);

		bindButtons();

		screenNameInput = (EditText) parent.findViewById(R.id.confirm_dialog_screenname);
		// The watcher is attached before setText, so it also sees the prefilled name.
		screenNameInput.addTextChangedListener(textWatcher);

		// getCurrentScreenName needs a current user; without one the field stays empty and nothing
		// is focused.
		if (app.getUserManager().getCurrentUser() != null) {
			screenNameInput.setText(getCurrentScreenName());
			getView().post(new ScreenNameFocusRunnable(this));
		}
	}

	private void bindButtons() {
		negativeButton.setOnClickListener(new ScreenNameCancelListener(this));

		positiveButton.setOnClickListener(new ScreenNameSaveListener(this));
	}

	final boolean isValidLength(String screenName) {
		// Both bounds are inclusive: "abc" and a 15-character name pass, while 2 or 16 characters
		// fail.
		return screenName.length() >= 3 && screenName.length() <= 15;
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	final void updateSaveButton() {
		String currentText = getInputText();
		// Example: with login "anna", an empty field or "anna" disables Save, while "annie"
		// enables it.
		boolean isEnabled = !TextUtils.isEmpty(currentText) && !currentText.equals(getCurrentScreenName());
		positiveButton.setEnabled(isEnabled);
	}

	protected String getInputText() {
		return screenNameInput.getText().toString();
	}

	private String getCurrentScreenName() {
		return app.getUserManager().getCurrentUser().getLogin();
	}

	public void saveScreenName(String screenName) {
		app.getConfigManager().changeScreenName(AppUtils.stripHtml(screenName));
		saved = false;
		onSaveStarted();
	}

	private void onSaveStarted() {
		app.getEventBus().post(ProgressEvent.show());
		setInputEnabled(false);
	}

	private void onSaveFinished() {
		app.getEventBus().post(ProgressEvent.hide());
		setInputEnabled(true);
	}

	private void setInputEnabled(boolean enabled) {
		screenNameInput.setEnabled(enabled);
		positiveButton.setEnabled(enabled);
	}

	/**
	 * A null response counts as a failure with no error dialog, and a response that is not a
	 * success goes through showSaveError; every path ends in onSaveResult.
	 */
	public void onMsServerAction(ChangeScreenNameMsAction result) {
		if (result.getResponse() == null) {
			saved = false;
			onSaveResult();
		} else {
			if (result.isSuccess()) {
				saved = true;
			} else {
				saved = false;
				showSaveError(result);
			}

			onSaveResult();
		}
	}

	/**
	 * onSaveFinished runs after dismiss on every outcome, so the progress indicator is always
	 * hidden again.
	 */
	private void onSaveResult() {
		if (saved) {
			app.getEventBus().post(new ScreenNameChangedEvent());
			app.getProfileManager().setScreenNameRequired(false);

			if (app.getUserManager().getCurrentUser() != null) {
				// The stored login is the stripped value the server got.
				String newName = AppUtils.stripHtml(screenNameInput.getText().toString());
				app.getUserManager().updateLogin(newName);
				showToast(String.format(getString(
						R.string.settings_profile_screenname_success), newName));
			}
		}
		dismiss();
		onSaveFinished();
	}

	/**
	 * Shows the first server error message when the error carries a non-empty list, falls back to
	 * the rules message when that message is empty, and shows a generic try-again error when there
	 * is no error object.
	 */
	private void showSaveError(ChangeScreenNameMsAction result) {
		if (result.getResponse().getError() != null) {
			String message = "";
			if (result.getResponse().getError().getErrors() != null
					&& result.getResponse().getError().getErrors().getErrorsList() != null
					&& !result.getResponse().getError().getErrors().getErrorsList().isEmpty()) {
				message = result.getResponse().getError().getErrors().getErrorsList().get(0);
			}
			message = TextUtils.isEmpty(message) ? getActivity()
					.getString(R.string.settings_change_screenname_error_rules) : message;
			app.getDialogHelper().showDialog(null, null , message);
		} else {
			app.getDialogHelper().showErrorDialog(getActivity().getString(R.string.error_occurred_try_again));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		app.getMsServerManager().register(this);
	}

	@Override
	public void onStop() {
		app.getMsServerManager().unregister(this);
		super.onStop();
		app.getEventBus().unregister(this);
	}

	final void showToast(String text) {
		Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Posted on every dismissal, whether by cancel, success or failure.
		app.getEventBus().post(new DialogDismissedEvent());
	}

}
