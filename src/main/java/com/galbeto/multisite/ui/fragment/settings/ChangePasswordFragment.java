/*
 * Sends the old and new passwords from two fields and, on success, stores the new password with
 * the unchanged login, then pops back to the settings screen. Registration with the server manager
 * spans onStart to onStop, and onMsServerAction receives the result. On refusal the server's first
 * message, or a generic one, is shown.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

import tn.multisite.api.actions.ChangePasswordMsAction;

/**
 * Sends the new password with the current one; taken, it is the password kept for signing in
 * again.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    private EditText oldPasswordView, newPasswordView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_change_password, container, false);
        oldPasswordView = (EditText) view.findViewById(R.id.change_password_old);
        newPasswordView = (EditText) view.findViewById(R.id.change_password_new);
        view.findViewById(R.id.change_password_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getApp().getMsServerManager().register(this);
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // The constructor takes the new password first and the old one second. Neither field is
        // trimmed, so spaces are sent as typed.
        getApp().getMsServerManager().request(new ChangePasswordMsAction(newPasswordView.getText().toString(),
                oldPasswordView.getText().toString()));
    }

    public void onMsServerAction(ChangePasswordMsAction action) {
        if (action.isSuccess()) {
            // The login is read from the stored login data and kept, and only the password is
            // replaced with the one the action carried.
            getApp().getSessionController().updateCredentials(getApp().getLoginManager().getLoginData().getLogin(), action.getNewPassword());
            // Pops the transaction SettingsFragment.show added, bringing the settings screen back.
            getFragmentManager().popBackStack();
        } else {
            SettingsFragment.showError(getApp(), action);
        }
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
