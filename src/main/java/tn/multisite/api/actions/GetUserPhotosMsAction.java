/*
 * Lists one user's photos from get_photos and reads them as UserPhotoMs entries. The user id given
 * to the constructor is the only parameter.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserPhotoMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetUserPhotosMsAction extends ServerMsAction<ServerMsResponse<List<UserPhotoMs>>>
{
    private final String userId;

    public GetUserPhotosMsAction(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String getUrl()
    {
        return "get_photos";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // The id goes under oid, the same key that AddFriendMsAction uses.
        params.put("oid", new SingleParamValue<String>(userId));
    }

    public String getUserId()
    {
        return userId;
    }
}
