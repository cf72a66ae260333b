/*
 * Sends a wink to one user through "send_wink" as a GET. The target id is kept so callers can read
 * it back after the call through getUserId.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendWinkMsAction extends ServerMsAction<ServerMsResponse> {

    private final String userId;

    public SendWinkMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "send_wink";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("oid", new SingleParamValue<>(userId));
        // type is fixed at 1 for every wink.
        params.put("type", new SingleParamValue<>(1));
    }

    public String getUserId() {
        return userId;
    }

}
