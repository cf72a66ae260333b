/*
 * Builds the add_friend request for one user: the constructor stores the target id, and
 * onRequestCreate sends it as the oid parameter. The reply is read as a ServerMsResponse that
 * carries AddedFriendMs.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.AddedFriendMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class AddFriendMsAction extends ServerMsAction<ServerMsResponse<AddedFriendMs>>
{
    private final String userId;

    public AddFriendMsAction(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String getUrl()
    {
        return "add_friend";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // The target goes under the oid key, the same key GetUserPhotosMsAction uses, and the id
        // is passed through without any check.
        params.put("oid", new SingleParamValue<String>(userId));
    }

    public String getUserId()
    {
        return userId;
    }
}
