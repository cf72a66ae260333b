/*
 * Registration form whose inputs are looked up in bindViews once the view exists; only the
 * birthday is kept in a field and saved across recreation. The birthday is picked in an
 * AgePickerDialog whose listener is a RegistrationBirthdayListener for this fragment. submit trims
 * the login and checks the form, builds a RegistrationDataMs, disables the button and requests
 * registration. The button stays disabled until a RequestStatusEvent arrives on the event bus, to
 * which the fragment listens from onCreate to onDestroy.
 */
package com.galbeto.multisite.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.dialogs.AgePickerDialog;
import com.galbeto.sdk.event.RequestStatusEvent;
import com.galbeto.sdk.ui.widget.InputField;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.ValidationUtils;

import java.util.Calendar;

import tn.multisite.api.actions.RegistrationMsAction;
import tn.multisite.api.data.RegistrationDataMs;
import tn.network.core.models.data.profile.Gender;

/**
 * The registration form: email or phone, password, own gender and birthday. The form is checked
 * before it is sent; MsEventHandler handles the answer and posts a RequestStatusEvent, which
 * enables the form again.
 */
public abstract class BaseRegistrationFragment extends Fragment {

    private InputField emailInput;
    private InputField passwordInput;
    private RadioGroup genderGroup;
    private TextView birthdayButton;
    private TextView errorView;
    private View submitButton;
    /**
     * Epoch milliseconds of the chosen birthday; 0 means none has been chosen yet, which checkForm
     * rejects.
     */
    private long birthdayTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored early, so bindViews can show it when the view is rebuilt.
            birthdayTime = savedInstanceState.getLong("birthday_time");
        }
        // Registered for the fragment's whole life, not only while its view exists.
        getDatingApplication().getEventBus().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the birthday is saved here.
        outState.putLong("birthday_time", birthdayTime);
    }

    @Override
    public void onDestroy() {
        getDatingApplication().getEventBus().unregister(this);
        super.onDestroy();
    }

    public void bindViews() {
        View view = getView();
        emailInput = (InputField) view.findViewById(R.id.registration_email);
        passwordInput = (InputField) view.findViewById(R.id.registration_password);
        genderGroup = (RadioGroup) view.findViewById(R.id.registration_gender);
        birthdayButton = (TextView) view.findViewById(R.id.registration_birthday);
        birthdayButton.setOnClickListener(new BirthdayClickListener(this));
        errorView = (TextView) view.findViewById(R.id.auth_form_error);
        submitButton = view.findViewById(R.id.registration_submit);
        submitButton.setOnClickListener(new RegistrationSubmitListener(this));
        // A value of 0 keeps the button's text from the layout; any other value is formatted onto
        // it.
        if (birthdayTime != 0) {
            setBirthday(birthdayTime);
        }
    }

    final void showBirthdayPicker() {
        // Once a birthday is chosen, the picker reopens on that date.
        long seed = birthdayTime;
        if (seed == 0) {
            // the picker starts at the youngest age allowed
            Calendar calendar = Calendar.getInstance();
            // Example: with a limit of 18, today's date moves back 18 years, and the time of day
            // is kept.
            calendar.add(Calendar.YEAR, -getResources().getInteger(IntegerResIds.user_limit_age));
            seed = calendar.getTimeInMillis();
        }
        AgePickerDialog dialog = AgePickerDialog.newInstance(seed);
        dialog.setListener(new RegistrationBirthdayListener(this));
        // Shown in the child fragment manager under a fixed tag.
        dialog.show(getChildFragmentManager(), "registration_birthday");
    }

    final void setBirthday(long timeMillis) {
        birthdayTime = timeMillis;
        // Formatted with the device's medium date format for the current locale.
        birthdayButton.setText(DateFormat.getMediumDateFormat(getContext()).format(timeMillis));
    }

    /**
     * The message for the first field that fails, or null when the form may be sent.
     */
    String checkForm(String emailOrPhone, String password) {
        // The checks run in order and stop at the first failure, so only one message shows at a
        // time.
        if (TextUtils.isEmpty(emailOrPhone)) {
            return getString(R.string.auth_error_login_empty);
        }
        // Either form is accepted: a valid email or a valid phone.
        if (!ValidationUtils.isEmail(emailOrPhone) && !ValidationUtils.isPhone(emailOrPhone)) {
            return getString(R.string.auth_error_login_invalid);
        }
        if (!AppUtils.isValidPassword(getContext(), password)) {
            // The message takes the minimum and maximum password lengths as its two format
            // arguments.
            return getString(R.string.auth_error_password_length,
                    AppUtils.getPasswordMinLength(getContext()), AppUtils.getPasswordMaxLength(getContext()));
        }
        if (birthdayTime == 0) {
            return getString(R.string.auth_error_birthday);
        }
        return null;
    }

    final void submit() {
        // The login is trimmed but the password is not, so spaces in a password count.
        String emailOrPhone = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String error = checkForm(emailOrPhone, password);
        // The error view is updated on every submit, so a submit that passes hides an earlier
        // error.
        errorView.setText(error);
        errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
        if (error != null) {
            return;
        }
        // Anything but the female button counts as male, including no selection, whose id is -1.
        boolean male = genderGroup.getCheckedRadioButtonId() != R.id.registration_gender_female;
        RegistrationDataMs data = new RegistrationDataMs();
        data.setEmailOrPhone(emailOrPhone);
        // A phone login is also sent in the phone field; an email goes only in the shared field.
        if (ValidationUtils.isPhone(emailOrPhone)) {
            data.setPhone(emailOrPhone);
        }
        data.setPassword(password);
        data.setBirthdayTime(birthdayTime);
        data.setGender(male ? Gender.MALE : Gender.FEMALE);
        // The target gender is always the opposite of the user's own.
        data.setTargetGender(male ? Gender.FEMALE : Gender.MALE);
        // Disabled so a second tap cannot send again while the request runs.
        submitButton.setEnabled(false);
        getDatingApplication().getMsServerManager().request(new RegistrationMsAction(data, false, false, null));
    }

    public void onEvent(RequestStatusEvent event) {
        // Still null before bindViews has run.
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
    }

    public DatingApplicationMS getDatingApplication() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
