/*
 * Sends the push notification unsubscribe choices to "change_push_notification_unsubscribe" as a
 * GET, with the reply typed as PushNotificationSettingsDataMs.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.PushNotificationSettingMs;
import tn.multisite.api.data.PushNotificationSettingsDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UnsubscribePushNotificationsMsAction extends ServerMsAction<ServerMsResponse<PushNotificationSettingsDataMs>> {

    private List<PushNotificationSettingMs> pushNotificationSettings;

    public UnsubscribePushNotificationsMsAction(List<PushNotificationSettingMs> pushNotificationSettings) {
        this.pushNotificationSettings = pushNotificationSettings;
    }

    @Override
    public String getUrl() {
        return "change_push_notification_unsubscribe";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Only enabled settings are sent, as levels[0], levels[1] and so on. The index counts
        // enabled entries only, so the keys have no gaps: for settings that are enabled, disabled,
        // enabled, the keys are levels[0] and levels[1]. An empty or all-disabled list sends no
        // levels.
        int num = 0;
        for (PushNotificationSettingMs setting : pushNotificationSettings) {
            if (setting.isEnabled()) {
                params.put("levels[" + num + "]", new SingleParamValue<>(setting.getId()));
                num++;
            }
        }
    }
}
