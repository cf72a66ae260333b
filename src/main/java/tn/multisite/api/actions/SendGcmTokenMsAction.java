/*
 * Registers a push token with the server by POSTing it to "push_notification_receive_token". The
 * token is sent together with device identifiers read from the session and a fixed token_version
 * of 2.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendGcmTokenMsAction extends ServerMsAction<ServerMsResponse> {

    private final String token;

    public SendGcmTokenMsAction(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return "push_notification_receive_token";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        params.put("push_token", new SingleParamValue<>(this.token));
        // device_id is sent only when the session has a non-empty one, since TextUtils.isEmpty
        // treats null and "" alike. deviceIdHex and device_type are always added.
        if (!TextUtils.isEmpty(session.getDeviceId())) {
            params.put("device_id", new SingleParamValue<>(session.getDeviceId()));
        }
        params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIdHex()));
        params.put("device_type", new SingleParamValue<>(session.getDeviceType()));
        params.put("token_version", new SingleParamValue<>(2));
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

}
