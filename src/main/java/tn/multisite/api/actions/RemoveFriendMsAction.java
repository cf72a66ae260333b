/*
 * Removes a friend by sending the other user's id as oid and returns the removed-friend data;
 * getUserId lets callers match the reply to the request.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.RemovedFriendMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class RemoveFriendMsAction extends ServerMsAction<ServerMsResponse<RemovedFriendMs>> {

    /**
     * Sent unchanged; an empty or null id is not checked here.
     */
    private final String userId;

    public RemoveFriendMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "remove_friend";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("oid", new SingleParamValue<String>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
