/*
 * Requests the push notification settings the server offers, read as a list of
 * PushNotificationSettingMs, from get_available_push_notification_settings without adding
 * parameters.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.PushNotificationSettingMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetAvailablePushNotificationSettingsMsAction extends ServerMsAction<ServerMsResponse<List<PushNotificationSettingMs>>>
{
    public GetAvailablePushNotificationSettingsMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_available_push_notification_settings";
    }
}
