/*
 * Switch listener bound to one setting. Each check change writes the new state into that setting
 * object and raises the adapter's changed flag, which isChanged later reports.
 */
package com.galbeto.multisite.ui.adapter;

import com.rey.material.widget.Switch;

import tn.multisite.api.data.PushNotificationSettingMs;

class PushNotificationSwitchListener implements Switch.OnCheckedChangeListener {
    final PushNotificationSettingsAdapter adapter;
    final PushNotificationSettingMs setting;

    PushNotificationSwitchListener(PushNotificationSettingsAdapter adapter,
            PushNotificationSettingMs setting) {
        this.adapter = adapter;
        this.setting = setting;
    }
    
    @Override
    public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
        adapter.changed = true;
        setting.setIsEnabled(isChecked);
    }
}
