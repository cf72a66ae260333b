/*
 * Password recovery form. submit checks the trimmed login, disables the button and requests a
 * RestorePasswordMsAction, which it keeps as the pending action. The fragment is registered with
 * the server manager from onCreate to onDestroy, and onMsServerAction ignores every answer except
 * the pending one. The answer re-enables the button and shows one of three texts in the shared
 * message view: the server's text, a default sent message, or the error from
 * BaseAuthFragment.getErrorMessage.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.util.ValidationUtils;

import tn.multisite.api.actions.RestorePasswordMsAction;

/**
 * Asks the server to send the password to an email or phone, then shows its confirmation or its
 * error.
 */
public abstract class BaseRetrievePasswordFragment extends Fragment {

    public EditText emailInput;
    private TextView messageView;
    private View submitButton;
    /**
     * The request that is waiting for an answer. It is cleared when the answer comes, so an older
     * or repeated answer is ignored.
     */
    private RestorePasswordMsAction pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDatingApplication().getMsServerManager().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        emailInput = (EditText) view.findViewById(R.id.retrieve_password_email);
        messageView = (TextView) view.findViewById(R.id.auth_form_error);
        submitButton = view.findViewById(R.id.retrieve_password_submit);
        submitButton.setOnClickListener(new RetrievePasswordSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        getDatingApplication().getMsServerManager().unregister(this);
        super.onDestroy();
    }

    /**
     * The message when the field can't be sent, or null.
     */
    String checkForm(String emailOrPhone) {
        if (TextUtils.isEmpty(emailOrPhone)) {
            return getString(R.string.auth_error_login_empty);
        }
        if (!ValidationUtils.isEmail(emailOrPhone) && !ValidationUtils.isPhone(emailOrPhone)) {
            return getString(R.string.auth_error_login_invalid);
        }
        return null;
    }

    final void submit() {
        String emailOrPhone = emailInput.getText().toString().trim();
        String error = checkForm(emailOrPhone);
        // One view shows both errors and confirmations; null hides it.
        showMessage(error);
        if (error == null) {
            submitButton.setEnabled(false);
            // Stored before the request, so the answer that comes back can be matched by identity.
            pendingAction = new RestorePasswordMsAction(emailOrPhone);
            getDatingApplication().getMsServerManager().request(pendingAction);
        }
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    public void onMsServerAction(RestorePasswordMsAction action) {
        // Compared by reference, so a restore request of the same class from elsewhere is not
        // taken for this one.
        if (action != pendingAction) {
            return;
        }
        pendingAction = null;
        // messageView is set in onActivityCreated; without it there is no form to update, although
        // the pending action has already been cleared.
        if (messageView == null) {
            return;
        }
        submitButton.setEnabled(true);
        if (action.isSuccess()) {
            String sent = action.getResponse().getData();
            // The server's text wins; otherwise a default message is filled with the address the
            // action was sent for.
            showMessage(sent != null ? sent : getString(R.string.retrieve_password_sent, action.getMobileOrEmail()));
        } else {
            // The failure text follows the order of checks in BaseAuthFragment.getErrorMessage.
            showMessage(BaseAuthFragment.getErrorMessage(getContext(), action.getResponse()));
        }
    }

    public MainNavigator getUiHelper() {
        return getDatingApplication().getMainNavigator();
    }

    public DatingApplicationMS getDatingApplication() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
