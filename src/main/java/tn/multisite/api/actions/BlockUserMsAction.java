/*
 * Builds the block_user request: the user id given to the constructor is sent as a single
 * parameter. The reply is an untyped ServerMsResponse.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class BlockUserMsAction extends ServerMsAction<ServerMsResponse>
{
    private final String userId;

    public BlockUserMsAction(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String getUrl()
    {
        return "block_user";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // Unlike the oid key used by the friend and photo actions, this endpoint takes the id
        // under block_user_oid.
        params.put("block_user_oid", new SingleParamValue<String>(userId));
    }

    public String getUserId()
    {
        return userId;
    }
}
