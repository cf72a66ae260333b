/*
 * Fetches the current user's own profile as UserMs from get_current_user_info, with no parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;

public class GetCurrentUserInfoMsAction extends ServerMsAction<ServerMsResponse<UserMs>>
{

    public GetCurrentUserInfoMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_current_user_info";
    }
}
