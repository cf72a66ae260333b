/*
 * Posts a trimmed e-mail address to the server and, on success, stores it as the login next to the
 * current password, then pops back to the settings screen. The fragment is registered with the
 * server manager from onStart to onStop, and onMsServerAction is the method that receives the
 * action's outcome. On failure the server's first error, or a generic one, is shown.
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

import tn.multisite.api.actions.ChangeEmailMsAction;

/**
 * Sends the new e-mail with update_profile; taken, it is the login kept for signing in again.
 */
public class ChangeEmailFragment extends Fragment implements View.OnClickListener {
    private EditText emailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_change_email, container, false);
        emailView = (EditText) view.findViewById(R.id.change_email_text);
        view.findViewById(R.id.change_email_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so registration never outlives the started state.
        getApp().getMsServerManager().register(this);
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        getApp().getMsServerManager().request(new ChangeEmailMsAction(emailView.getText().toString().trim()));
    }

    public void onMsServerAction(ChangeEmailMsAction action) {
        if (action.isSuccess()) {
            // Only the login changes: the stored password is read back and kept unchanged with the
            // accepted e-mail.
            getApp().getSessionController().updateCredentials(action.getEmail(), getApp().getLoginManager().getLoginData().getPassword());
            // Returns to the settings screen that SettingsFragment put on the back stack when it
            // opened this one.
            getFragmentManager().popBackStack();
        } else {
            SettingsFragment.showError(getApp(), action);
        }
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
