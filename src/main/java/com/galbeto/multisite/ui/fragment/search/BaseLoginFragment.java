/*
 * Binds the login form once the activity exists, checks the login and password locally, and only
 * then sends a login request through the server manager. The fragment stays registered with that
 * manager from onCreate to onDestroy, and answers come back through onMsServerAction.
 * pendingAction ties each answer to the request this form made, and the submit button stays
 * disabled until that answer arrives. The Facebook login's result reaches its callback only
 * because onActivityResult forwards it to the callback manager, and a successful token is then
 * sent as a separate request. Subclasses decide what touching the password field does.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.BaseAuthFragment;
import com.galbeto.multisite.ui.widget.logininput.LoginInputSwitcher;
import com.galbeto.sdk.event.LoggedInEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.ui.widget.InputField;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.ValidationUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import tn.multisite.api.actions.FbLoginMsAction;
import tn.multisite.api.actions.LoginMsAction;

/**
 * The login form: an email or phone in the mail/phone switcher and the password in loginInput.
 * The form is checked before anything is sent; the answer opens the next screen or shows the
 * server's error. The Facebook button signs in with the Facebook login's token instead.
 */
public abstract class BaseLoginFragment extends Fragment {

    /**
     * The password field, public so subclasses can reach it.
     */
    public InputField loginInput;
    private LoginInputSwitcher identityInput;
    private TextView errorView;
    private View submitButton;
    /**
     * The request sent by the last submit, or null when none is waiting; any answer that is not
     * this object is ignored.
     */
    private LoginMsAction pendingAction;
    /**
     * Created before the callback is registered, and it receives Facebook's results through
     * onActivityResult.
     */
    private CallbackManager facebookCallbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the fragment's whole life, which starts before bindViews runs, so an
        // answer can arrive while the views are still null.
        getDatingApplication().getMsServerManager().register(this);
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook login result never reaches FacebookLoginCallback.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because bindViews needs getView() to be non-null.
        bindViews();
    }

    @Override
    public void onDestroy() {
        getDatingApplication().getMsServerManager().unregister(this);
        super.onDestroy();
    }

    public void bindViews() {
        View view = getView();
        identityInput = (LoginInputSwitcher) view.findViewById(R.id.mail_phone_input);
        loginInput = (InputField) view.findViewById(R.id.login_password);
        errorView = (TextView) view.findViewById(R.id.auth_form_error);
        submitButton = view.findViewById(R.id.login_submit);
        submitButton.setOnClickListener(new LoginSubmitListener(this));
        view.findViewById(R.id.login_facebook_connect).setOnClickListener(new FacebookLoginListener(this));
        attachTouchListener(loginInput);
    }

    public abstract void attachTouchListener(InputField widget);

    /**
     * The email or phone that was typed last; the email when neither input has had the focus.
     */
    String getLogin() {
        String login = identityInput.getText();
        return TextUtils.isEmpty(login) ? identityInput.getValue() : login;
    }

    /**
     * The message for the first field that fails, or null when the form may be sent.
     */
    String checkForm(String login, String password) {
        // Checks run in order and stop at the first failure. For example, with both login and
        // password empty, only the empty-login message is returned.
        if (TextUtils.isEmpty(login)) {
            return getString(R.string.auth_error_login_empty);
        }
        if (!ValidationUtils.isEmail(login) && !ValidationUtils.isPhone(login)) {
            return getString(R.string.auth_error_login_invalid);
        }
        // The password message takes the minimum and maximum lengths as its format arguments.
        if (!AppUtils.isValidPassword(getContext(), password)) {
            return getString(R.string.auth_error_password_length,
                    AppUtils.getPasswordMinLength(getContext()), AppUtils.getPasswordMaxLength(getContext()));
        }
        return null;
    }

    final void submit() {
        String login = getLogin();
        String password = loginInput.getText().toString();
        String error = checkForm(login, password);
        // Also called with null, which hides an error left over from an earlier try.
        showError(error);
        if (error == null) {
            // Disabled until the matching answer comes back, so a second tap cannot send a second
            // request while one is pending.
            submitButton.setEnabled(false);
            // Kept so onMsServerAction can recognise this request's answer by identity; the last
            // two arguments are passed as null.
            pendingAction = new LoginMsAction(login, password, null, null);
            getDatingApplication().getMsServerManager().request(pendingAction);
        }
    }

    final void loginWithFacebook() {
        getDatingApplication().getAnalyticsTracker().trackEvent(GATracking.Category.LOGIN, GATracking.Action.CLICK, GATracking.Label.LOGIN_FACEBOOK_BUTTON);
        // Asks for the email and birthday read permissions; the outcome returns through
        // onActivityResult to FacebookLoginCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_birthday"));
    }

    /**
     * MsEventHandler takes the answer: it stores the credentials and opens the next screen.
     */
    void onFacebookLogin(AccessToken token) {
        // Sends the token string together with the token's user id.
        getDatingApplication().getMsServerManager().request(new FbLoginMsAction(token.getToken(), token.getUserId()));
    }

    void onFacebookLoginFailed() {
        showError(getString(R.string.error_occurred_try_again));
    }

    void showError(String message) {
        errorView.setText(message);
        // A null message hides the error view, and any other message shows it.
        errorView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the answer to this form's own request counts; an autologin answer is not for it.
     */
    public void onMsServerAction(LoginMsAction action) {
        // Compared by reference, so only the very object that submit sent passes.
        if (action != pendingAction) {
            return;
        }
        // Cleared first, so a second delivery of the same answer is ignored.
        pendingAction = null;
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
        DatingApplicationMS app = getDatingApplication();
        if (action.isSuccess()) {
            // The typed login is stored both as the login and as the email-or-phone, together with
            // the password. This happens before the logged-in event is posted and the next screen
            // opens.
            LoginData loginData = new LoginData();
            loginData.setLogin(action.getLogin());
            loginData.setEmailOrPhone(action.getLogin());
            loginData.setPassword(action.getPassword());
            app.getLoginManager().saveLoginData(loginData);
            app.getEventBus().post(new LoggedInEvent());
            app.getLoginManager().openNextScreen();
        } else if (errorView != null) {
            // The message is derived from the server's response.
            showError(BaseAuthFragment.getErrorMessage(app, action.getResponse()));
        }
    }

    public DatingApplicationMS getDatingApplication() {
        // Needs the fragment to be attached to an activity.
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
