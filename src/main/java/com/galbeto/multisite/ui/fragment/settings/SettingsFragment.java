package com.galbeto.multisite.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

import java.util.List;

import tn.multisite.api.actions.ServerMsAction;

/**
 * The settings screen: e-mail, password and log out. A row opens its sub-screen or sends its
 * action.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_settings, container, false);
        view.findViewById(R.id.settings_email).setOnClickListener(this);
        view.findViewById(R.id.settings_password).setOnClickListener(this);
        view.findViewById(R.id.settings_logout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settings_email) {
            show(new ChangeEmailFragment());
        } else if (v.getId() == R.id.settings_password) {
            show(new ChangePasswordFragment());
        } else if (v.getId() == R.id.settings_logout) {
            getApp().getSessionController().logout();
        }
    }

    /**
     * Shows the sub-screen in this screen's place; back brings the settings again.
     */
    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }

    /**
     * Shows the server's first message for a refused action, or a generic one.
     */
    static void showError(DatingApplicationMS app, ServerMsAction<?> action) {
        List<String> errors = action.getResponse() == null || action.getResponse().getError() == null
                || action.getResponse().getError().getErrors() == null ? null
                : action.getResponse().getError().getErrors().getErrorsList();
        app.getDialogHelper().showErrorDialog(errors == null || errors.isEmpty()
                ? app.getString(R.string.error_occurred_try_again) : errors.get(0));
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
