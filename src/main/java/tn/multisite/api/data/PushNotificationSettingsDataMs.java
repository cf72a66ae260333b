/*
 * Wraps a list of push notification settings. The package-private field has no Gson annotations,
 * so it is set through the setter and is null until then.
 */
package tn.multisite.api.data;

import java.util.List;

public class PushNotificationSettingsDataMs {

    List<PushNotificationSettingMs> pushNotificationSettingMsList;

    public List<PushNotificationSettingMs> getPushNotificationSettingMsList() {
        return pushNotificationSettingMsList;
    }

    public void setPushNotificationSettingMsList(List<PushNotificationSettingMs> pushNotificationSettingMsList) {
        this.pushNotificationSettingMsList = pushNotificationSettingMsList;
    }
}
