/*
 * Runs a settings screen whose rows either open a sub-screen in this fragment's place or start a
 * round trip: a Get action fetches the choices, choose shows them in a dialog,
 * SettingChoiceListener returns the pick to onChoice, and an Update or Set action sends it. Each
 * action's reply arrives in the onMsServerAction overload for its type while the fragment is
 * registered, from onStart to onStop. Successful updates either re-fetch and redraw a row or
 * refresh the user info, which ends in bind. Failures go through the static showError, which the
 * sub-screens also use.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

import java.util.List;
import java.util.Map;

import tn.multisite.api.actions.GetAutoreplySettingsMsAction;
import tn.multisite.api.actions.GetAvailableLanguagesMsAction;
import tn.multisite.api.actions.GetCountriesMsAction;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetLocationsMsAction;
import tn.multisite.api.actions.GetSafeModeStatusMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.SetUserCountryMsAction;
import tn.multisite.api.actions.SetUserLanguageMsAction;
import tn.multisite.api.actions.UpdateAutoreplySettingsMsAction;
import tn.multisite.api.actions.UpdateIncognitoModeAction;
import tn.multisite.api.actions.UpdateSafeModeMsAction;
import tn.multisite.api.actions.UpdateUserPostCodeMsAction;
import tn.multisite.api.data.AutoreplySettingsMs;
import tn.multisite.api.data.CountryMs;
import tn.multisite.api.data.IncognitoModeSettings;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.SafeMode;

/**
 * The settings screen: push notifications, safe mode, incognito, autoreply, language, country,
 * location, e-mail, password and log out. A row opens its sub-screen, or asks the server for the
 * choices and sends the one taken; the row shows the server's answer.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Every id here gets this fragment as its click listener, and onClick dispatches on the same
     * ids.
     */
    private static final int[] ROWS = {R.id.settings_push, R.id.settings_safe_mode, R.id.settings_incognito,
            R.id.settings_autoreply, R.id.settings_language, R.id.settings_country, R.id.settings_location,
            R.id.settings_email, R.id.settings_password, R.id.settings_logout};

    private TextView safeModeView, autoreplyView, languageView, countryView, locationView;
    private CheckBox incognitoView;
    private EditText postCodeView;
    /**
     * Filled by the languages reply and read by onChoice to show the chosen code's name; it is
     * null until that reply arrives.
     */
    private Map<String, String> languages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_settings, container, false);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        safeModeView = (TextView) view.findViewById(R.id.settings_safe_mode);
        incognitoView = (CheckBox) view.findViewById(R.id.settings_incognito);
        autoreplyView = (TextView) view.findViewById(R.id.settings_autoreply);
        languageView = (TextView) view.findViewById(R.id.settings_language);
        countryView = (TextView) view.findViewById(R.id.settings_country);
        locationView = (TextView) view.findViewById(R.id.settings_location);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.menu_settings);
        getApp().getMsServerManager().register(this);
        // The safe-mode row is filled from the server on each start, while bind fills incognito,
        // country and place from the user data already held.
        request(new GetSafeModeStatusMsAction());
        bind();
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_push) {
            show(new PushNotificationSettingsFragment());
        } else if (id == R.id.settings_safe_mode) {
            // The label array from R.array.settings_safe_modes and the enum names are paired by
            // index, so the labels must list BASIC first and FULL second. No extra view is added.
            choose(id, getString(R.string.settings_safe_mode), getResources().getStringArray(R.array.settings_safe_modes),
                    new String[]{SafeMode.BASIC.name(), SafeMode.FULL.name()}, null);
        } else if (id == R.id.settings_incognito) {
            // A CheckBox toggles itself before its click listener runs, so isChecked is already
            // the new wanted state.
            request(new UpdateIncognitoModeAction(incognitoView.isChecked()));
        } else if (id == R.id.settings_autoreply) {
            request(new GetAutoreplySettingsMsAction());
        } else if (id == R.id.settings_language) {
            request(new GetAvailableLanguagesMsAction());
        } else if (id == R.id.settings_country) {
            request(new GetCountriesMsAction());
        } else if (id == R.id.settings_location) {
            UserMs me = getApp().getUserManager().getCurrentUserData();
            // With no user data a null country is sent; what the server does with it is decided
            // there.
            request(new GetLocationsMsAction(me == null ? null : me.getCountry()));
        } else if (id == R.id.settings_email) {
            show(new ChangeEmailFragment());
        } else if (id == R.id.settings_password) {
            show(new ChangePasswordFragment());
        } else if (id == R.id.settings_logout) {
            getApp().getSessionController().logout();
        }
    }

    /**
     * A value taken in the picker of the row.
     */
    void onChoice(int rowId, String value) {
        // Each branch matches a row id that choose was given, so the value is whichever string
        // array that row's dialog was built with.
        if (rowId == R.id.settings_safe_mode) {
            // The value came from SafeMode.name(), so valueOf maps it back to the same constant.
            request(new UpdateSafeModeMsAction(SafeMode.valueOf(value)));
        } else if (rowId == R.id.settings_language) {
            getApp().getSessionController().setLanguage(value);
            // The row shows the language name looked up in the map from the last languages reply,
            // keyed by the chosen code.
            show(languageView, R.string.settings_language, languages.get(value));
        } else if (rowId == R.id.settings_country) {
            getApp().getSessionController().setCountry(value);
        } else if (rowId == R.id.settings_location) {
            // The post code is read from the field put into the locations dialog, together with
            // the chosen location.
            request(new UpdateUserPostCodeMsAction(postCodeView.getText().toString(), value));
        }
    }

    public void onMsServerAction(GetSafeModeStatusMsAction action) {
        if (action.isSuccess()) {
            SafeMode mode = action.getResponse().getData();
            getApp().getSessionController().setSafeMode(mode);
            // The label is taken at the enum's ordinal, so the label array must follow the
            // SafeMode declaration order, or the wrong label shows. A failed status fetch leaves
            // the row as it was, with no error dialog.
            show(safeModeView, R.string.settings_safe_mode, getResources().getStringArray(R.array.settings_safe_modes)[mode.ordinal()]);
        }
    }

    public void onMsServerAction(UpdateSafeModeMsAction action) {
        if (action.isSuccess()) {
            // Instead of trusting the chosen value, the status is fetched again, so the row shows
            // what the server now holds.
            request(new GetSafeModeStatusMsAction());
        } else {
            showError(getApp(), action);
        }
    }

    public void onMsServerAction(UpdateIncognitoModeAction action) {
        if (action.isSuccess()) {
            getApp().getUserManager().getCurrentUser().setIncognitoMode(action.getResponse().getData());
        } else {
            showError(getApp(), action);
        }
        // bind runs on failure as well, so the checkbox goes back to the stored incognito state
        // after a refused change.
        bind();
    }

    public void onMsServerAction(GetAutoreplySettingsMsAction action) {
        if (!action.isSuccess()) {
            showError(getApp(), action);
            return;
        }
        // The keys, the checked array and the settings list share one index, which
        // AutoreplySaveListener relies on.
        List<AutoreplySettingsMs> settings = action.getResponse().getData().getSettings();
        String[] keys = new String[settings.size()];
        boolean[] checked = new boolean[settings.size()];
        EditText messageView = new EditText(getActivity());
        messageView.setHint(R.string.settings_autoreply_hint);
        for (int i = 0; i < keys.length; i++) {
            keys[i] = settings.get(i).getTitle().getKey();
            checked[i] = settings.get(i).isEnabled();
            if (checked[i]) {
                // If several settings are enabled, the last one's message is left in the field;
                // with none enabled the field stays empty and shows the hint.
                messageView.setText(settings.get(i).getMessage());
            }
        }
        AutoreplySaveListener listener = new AutoreplySaveListener(this, settings, checked, messageView);
        // The same listener takes the ticks and the save. The checked array given to the dialog is
        // the one the listener holds, so the initial ticks match the enabled flags.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.settings_autoreply).setMultiChoiceItems(keys, checked, listener)
                .setView(messageView).setPositiveButton(R.string.settings_save, listener).show();
    }

    public void onMsServerAction(UpdateAutoreplySettingsMsAction action) {
        if (!action.isSuccess()) {
            showError(getApp(), action);
            return;
        }
        // This defaults to the off text and is replaced by each enabled setting's message, so the
        // last enabled one wins. An empty list shows "off".
        String message = getString(R.string.settings_autoreply_off);
        for (AutoreplySettingsMs setting : action.getResponse().getData().getSettings()) {
            if (setting.isEnabled()) {
                message = setting.getMessage();
            }
        }
        show(autoreplyView, R.string.settings_autoreply, message);
    }

    public void onMsServerAction(GetAvailableLanguagesMsAction action) {
        if (action.isSuccess()) {
            languages = action.getResponse().getData().getLanguages();
            // Keys and values of one unmodified map are iterated in the same order, so names[i] is
            // the name for codes[i].
            String[] codes = languages.keySet().toArray(new String[0]);
            String[] names = languages.values().toArray(new String[0]);
            choose(R.id.settings_language, getString(R.string.settings_language), names, codes, null);
        } else {
            showError(getApp(), action);
        }
    }

    /**
     * Success needs no handling here, because onChoice already stored the language and updated the
     * row.
     */
    public void onMsServerAction(SetUserLanguageMsAction action) {
        if (!action.isSuccess()) {
            showError(getApp(), action);
        }
    }

    public void onMsServerAction(GetCountriesMsAction action) {
        if (!action.isSuccess()) {
            showError(getApp(), action);
            return;
        }
        List<CountryMs> countries = action.getResponse().getData();
        String[] codes = new String[countries.size()];
        String[] names = new String[countries.size()];
        // Codes and names are filled at the same index, so the dialog's item i maps back to
        // country i's code.
        for (int i = 0; i < codes.length; i++) {
            codes[i] = countries.get(i).getCode();
            names[i] = countries.get(i).getName();
        }
        choose(R.id.settings_country, getString(R.string.settings_country), names, codes, null);
    }

    public void onMsServerAction(SetUserCountryMsAction action) {
        if (action.isSuccess()) {
            // Refreshing the user info ends in bind, which redraws the country and place rows.
            request(new GetCurrentUserInfoMsAction());
        } else {
            showError(getApp(), action);
        }
    }

    public void onMsServerAction(GetLocationsMsAction action) {
        if (action.isSuccess()) {
            // The same strings serve as the shown names and the passed values.
            String[] locations = action.getResponse().getData().toArray(new String[0]);
            // A new field is built for every locations reply, so onChoice reads the field of the
            // latest dialog.
            postCodeView = new EditText(getActivity());
            postCodeView.setHint(R.string.settings_post_code_hint);
            choose(R.id.settings_location, getString(R.string.settings_location), locations, locations, postCodeView);
        } else {
            showError(getApp(), action);
        }
    }

    public void onMsServerAction(UpdateUserPostCodeMsAction action) {
        if (action.isSuccess()) {
            request(new GetCurrentUserInfoMsAction());
        } else {
            showError(getApp(), action);
        }
    }

    /**
     * Reached after country and post code changes. The result is not checked, and bind simply
     * redraws from whatever user data is held.
     */
    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        bind();
    }

    /**
     * Package-private so that AutoreplySaveListener can send through this fragment.
     */
    void request(ServerMsAction action) {
        getApp().getMsServerManager().request(action);
    }

    /**
     * The current user's incognito mode, country and place.
     */
    private void bind() {
        // With no current user, or no incognito settings, the box is unchecked.
        IncognitoModeSettings incognito = getApp().getUserManager().getCurrentUser() == null ? null
                : getApp().getUserManager().getCurrentUser().getIncognitoMode();
        incognitoView.setChecked(incognito != null && incognito.isEnabled());
        UserMs me = getApp().getUserManager().getCurrentUserData();
        if (me != null) {
            // Both rows are left untouched when no user data is held.
            show(countryView, R.string.settings_country, me.getCountry());
            show(locationView, R.string.settings_location, me.getCity());
        }
    }

    private void show(TextView row, int labelId, String value) {
        // A null value shows the bare label. Otherwise the label and value are joined through the
        // settings_row_value format string.
        row.setText(value == null ? getString(labelId) : getString(R.string.settings_row_value, getString(labelId), value));
    }

    private void choose(int rowId, String title, String[] names, String[] values, View view) {
        // The view may be null, in which case the dialog has only the list.
        new AlertDialog.Builder(getActivity()).setTitle(title).setView(view)
                .setItems(names, new SettingChoiceListener(this, rowId, values)).show();
    }

    /**
     * Shows the sub-screen in this screen's place; back brings the settings again.
     */
    private void show(Fragment fragment) {
        // Replaces whatever sits in this fragment's own container id. The null back-stack name
        // means back pops just this one step.
        getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }

    /**
     * Shows the server's first message for a refused action, or a generic one.
     */
    static void showError(DatingApplicationMS app, ServerMsAction<?> action) {
        // Each link of the response, error and error-list chain may be null; any missing link
        // counts as no errors.
        List<String> errors = action.getResponse() == null || action.getResponse().getError() == null
                || action.getResponse().getError().getErrors() == null ? null
                : action.getResponse().getError().getErrors().getErrorsList();
        // An empty list is treated like a null one, and only the first message is ever shown.
        app.getDialogHelper().showErrorDialog(errors == null || errors.isEmpty()
                ? app.getString(R.string.error_occurred_try_again) : errors.get(0));
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
