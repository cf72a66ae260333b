/*
 * Reacts to multisite server results for registration and Facebook login, and to payment changes
 * posted on the event bus. Both auth handlers first close the "Connection" dialog. On success they
 * save the credentials, post a success status, post LoggedInEvent and ask the login manager to
 * open the next screen. On failure they post an error status and show a dialog. Registration
 * errors are matched against known server messages before the handler falls back to a generic
 * localized error.
 */
package com.galbeto.multisite.manager;

import android.text.TextUtils;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.sdk.event.LoggedInEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.event.RequestStatusEvent;
import com.galbeto.sdk.manager.AuthResult;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.LoginData;

import java.util.Iterator;
import java.util.Map;

import tn.multisite.api.actions.FbLoginMsAction;
import tn.multisite.api.actions.RegistrationMsAction;
import tn.multisite.api.data.LoginDataMs;
import tn.multisite.api.data.RegistrationDataMs;
import tn.multisite.api.data.ServerMsResponse;

public class MsEventHandler {

    private DatingApplicationMS app;

    public MsEventHandler(DatingApplicationMS app) {

        this.app = app;
        // These two registrations are what connect this object to the server manager and the event
        // bus, which deliver results to the handler methods below.
        app.getMsServerManager().register(this);
        app.getEventBus().register(this);
    }

    /**
     * Handles the result of a registration request.
     */
    public void onMsServerAction(RegistrationMsAction action) {

        // The dialog is dismissed before branching, so it closes on success and on failure alike.
        app.getDialogHelper().dismissDialog("Connection");
        ServerMsResponse<LoginDataMs> response = action.getResponse();
        // The auth outcome is tracked before any branch runs, so failed registrations are counted
        // too, whichever error path follows.
        app.getAnalyticsTracker().trackAuthEvent(action.isSuccess() ? AuthResult.REGISTER_SUCCESS : AuthResult.REGISTER_FAILED);

        if (action.isSuccess()) {

            RegistrationDataMs rd = action.getRegistrationData();
            // The credentials saved on success come from the request the user submitted, not from
            // the server response.
            onRegistrationSuccess(response, rd.getEmailOrPhone(), rd.getPassword());

            goToNextScreen();
        } else {

            // An exception stored on the action takes priority and gets the generic retry message.
            // Only without one is the server's error body examined field by field.
            if (action.getException() != null) {

                app.getEventBus().post(RequestStatusEvent.error());
                showError(app.getString(R.string.error_occurred_try_again));
            } else {
                handleRegistrationError(action);
            }
        }
    }

    /**
     * Unlike registration, success here also requires a non-null response, and the saved email and
     * password are read from the response data. No auth outcome is sent to analytics.
     */
    public void onMsServerAction(FbLoginMsAction action) {

        app.getDialogHelper().dismissDialog("Connection");

        ServerMsResponse<LoginDataMs> response = action.getResponse();

        if (action.isSuccess() && response != null) {

            LoginDataMs loginDataMs = action.getResponse().getData();
            onRegistrationSuccess(response, loginDataMs.getEmail(), loginDataMs.getPassword());

            goToNextScreen();
        } else {

            // A failed action with no exception posts no status event and shows no dialog on this
            // path.
            if (action.getException() != null) {

                app.getEventBus().post(RequestStatusEvent.error());
                showError(app.getString(R.string.error_occurred_try_again));
            }
        }
    }

    public void onEvent(PaymentChangedEvent paymentChangedEvent) {

        // Reloads whatever activity the navigator currently holds, so that screen is rebuilt after
        // a payment change.
        app.getMainNavigator().reloadActivity(app.getMainNavigator().getCurrentActivity());
    }

    protected void showError(String msg) {

        app.getDialogHelper().showDialog(null, null, msg);
    }

    protected void goToNextScreen() {

        // LoggedInEvent goes out before navigation starts, so subscribers learn of the login
        // before the next screen opens.
        app.getEventBus().post(new LoggedInEvent());
        app.getLoginManager().openNextScreen();
    }

    private void showRegistrationEmail(RegistrationMsAction action) {

        String email = action.getRegistrationData().getEmailOrPhone();
        app.getDialogHelper().showEmailDialog(email);
    }

    /**
     * Returns true only for the exact message "email_exists". In that case it writes the submitted
     * email or phone into the stored login data and shows the email dialog. Any other message
     * returns false and changes nothing.
     */
    private boolean handleEmailExists(RegistrationMsAction action, String errorMsg) {

        switch (errorMsg) {

            case "email_exists":

                LoginData loginData = app.getLoginManager().getLoginData();
                loginData.setEmailOrPhone(action.getRegistrationData().getEmailOrPhone());
                app.getLoginManager().saveLoginData(loginData);

                showRegistrationEmail(action);

                return true;
        }

        return false;
    }

    /**
     * Only "invalid_email_or_mobile" has a specific text. Any other code leaves msg null, and
     * TextUtils.isEmpty then substitutes the localized generic error.
     */
    private void showRegistrationError(RegistrationMsAction action, String errorMsg) {

        String msg = null;

        switch (errorMsg) {

            case "invalid_email_or_mobile":
                msg = "Please enter a valid email address";
                break;
        }

        msg = TextUtils.isEmpty(msg) ? app.getString(R.string.error_occurred_try_again) : msg;
        app.getDialogHelper().showErrorDialog(msg);
    }

    /**
     * Dereferences the response and its error without null checks, so both must be present
     * whenever isSuccess is false and no exception is set. The error status is posted after
     * whichever dialog was shown.
     */
    protected void handleRegistrationError(RegistrationMsAction action) {

        if (action.getResponse().getError().getErrors() != null) {

            Map<String, String> errorsMap = action.getResponse().getError().getErrors().getErrorsMap();
            // Starting from "" means an empty map still reaches showRegistrationError with "",
            // which falls through to the generic error dialog.
            String errorMsg = "";

            // The loop stops at the first "email_exists". Otherwise the last message gets the
            // error dialog.
            for (String key : errorsMap.keySet()) {

                errorMsg = errorsMap.get(key);

                if (handleEmailExists(action, errorMsg)) {
                    // Null marks the error as handled, so no error dialog follows the email
                    // dialog. For example, with values {"email_exists"} the login data is saved
                    // and only the email dialog appears. With {"invalid_email_or_mobile"} the loop
                    // finishes and the "valid email" dialog is shown.
                    errorMsg = null;
                    break;
                }
            }
            if (errorMsg != null) {
                showRegistrationError(action, errorMsg);
            }
        } else {
            // Without a per-field errors map, the top-level error code is matched against the same
            // known messages.
            showRegistrationError(action, action.getResponse().getError().getCode());
        }

        app.getEventBus().post(RequestStatusEvent.error());
    }

    protected void onRegistrationSuccess(ServerMsResponse response, String emailOrPhone, String password) {

        // A null response or a false status skips saving entirely. The callers still call
        // goToNextScreen afterwards.
        if (response != null && response.getStatus()) {

            app.getEventBus().post(RequestStatusEvent.success());
            LoginData loginData = new LoginData();

            // The same value is stored as both the login and the email-or-phone, and a new
            // LoginData replaces whatever was saved before.
            loginData.setLogin(emailOrPhone);
            loginData.setEmailOrPhone(emailOrPhone);
            loginData.setPassword(password);

            app.getLoginManager().saveLoginData(loginData);
            // The registration time is saved only on this success path. The analytics event that
            // follows marks registration as done.
            app.getProfileManager().saveRegistrationTime();

            app.getAnalyticsTracker().trackEvent(GATracking.Category.REGISTRATION, GATracking.Action.DONE, GATracking.Label.SUCCESS);
        }
    }
}
