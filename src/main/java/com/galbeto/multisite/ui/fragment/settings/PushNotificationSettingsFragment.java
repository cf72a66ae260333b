/*
 * Fetches the offered push notification settings on every start and lists them through an adapter
 * built on the returned list. On stop, if the adapter reports a change, that same list is sent
 * with UnsubscribePushNotificationsMsAction before the fragment unregisters. The adapter and list
 * stay null until the first successful reply.
 */
package com.galbeto.multisite.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.adapter.PushNotificationSettingsAdapter;

import java.util.List;

import tn.multisite.api.actions.GetAvailablePushNotificationSettingsMsAction;
import tn.multisite.api.actions.UnsubscribePushNotificationsMsAction;
import tn.multisite.api.data.PushNotificationSettingMs;

/**
 * The push notifications the server offers, each with its switch; leaving the screen after a
 * change sends the ones left on.
 */
public class PushNotificationSettingsFragment extends Fragment {
    private ListView listView;
    private PushNotificationSettingsAdapter adapter;
    /**
     * The list object handed to the adapter; onStop sends this very object.
     */
    private List<PushNotificationSettingMs> settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_push_notification_settings, container, false);
        listView = (ListView) view.findViewById(R.id.push_notification_settings_list);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getApp().getMsServerManager().register(this);
        // Requested on every start, so coming back to the screen reloads the list and replaces the
        // adapter.
        getApp().getMsServerManager().request(new GetAvailablePushNotificationSettingsMsAction());
    }

    @Override
    public void onStop() {
        // A null adapter means no list arrived yet, so there is nothing to send; an unchanged
        // adapter sends nothing either.
        if (adapter != null && adapter.isChanged()) {
            // Requested before unregistering, so the request still goes out while the fragment is
            // registered.
            getApp().getMsServerManager().request(new UnsubscribePushNotificationsMsAction(settings));
        }
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    public void onMsServerAction(GetAvailablePushNotificationSettingsMsAction action) {
        if (action.isSuccess()) {
            settings = action.getResponse().getData();
            // A new adapter per reply starts unchanged, so only edits made after the latest load
            // trigger a send.
            adapter = new PushNotificationSettingsAdapter(getActivity(), settings);
            listView.setAdapter(adapter);
        } else {
            SettingsFragment.showError(getApp(), action);
        }
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
