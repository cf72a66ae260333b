/*
 * Per-row cache of the name label and switch, looked up once in the settings adapter's getView,
 * plus the owning adapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.widget.TextView;

import com.rey.material.widget.Switch;

public class PushNotificationSettingViewHolder{

	public TextView name;
	public Switch toggle;
    final PushNotificationSettingsAdapter adapter;
    public PushNotificationSettingViewHolder(PushNotificationSettingsAdapter adapter) {
        this.adapter = adapter;
    }
}
