/*
 * Fetches user info texts from get_user_info_texts into UserInfoTextsMs. The action sends no
 * parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserInfoTextsMs;

public class GetUserInfoTextsMsAction extends ServerMsAction<ServerMsResponse<UserInfoTextsMs>>
{
    public GetUserInfoTextsMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_user_info_texts";
    }

}
