/*
 * Unblocks one user through "unblock_user" as a GET, sending the id as unblock_user_oid. The reply
 * is typed as ServerMsResponse<UnblockedUserMs>, and getUserId lets the caller match the result to
 * the user.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UnblockedUserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UnblockUserMsAction extends ServerMsAction<ServerMsResponse<UnblockedUserMs>> {

    private final String userId;

    public UnblockUserMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "unblock_user";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // There is no null check, so the id is forwarded as given.
        params.put("unblock_user_oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }

}
