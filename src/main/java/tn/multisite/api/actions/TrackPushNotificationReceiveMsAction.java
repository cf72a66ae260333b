/*
 * Reports that a push notification was received and processed by calling
 * "push_notification_receive_process" as a GET with the notification id.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class TrackPushNotificationReceiveMsAction extends ServerMsAction<ServerMsResponse> {

    private final String id;

    public TrackPushNotificationReceiveMsAction(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return "push_notification_receive_process";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // This sends the same single id parameter as the click action, and only the endpoint
        // differs.
        params.put("id", new SingleParamValue<>(this.id));
    }

}
