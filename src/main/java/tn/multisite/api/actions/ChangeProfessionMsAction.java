/*
 * Updates the profession through update_profile by sending the int code under the key profession_,
 * with its trailing underscore. Unlike the email and password changes, it does not override
 * isSecure, and it exposes no getter for the value.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class ChangeProfessionMsAction extends ServerMsAction<ServerMsResponse<UserMs>>
{
    private final int profession;

    public ChangeProfessionMsAction(int profession)
    {
        this.profession = profession;
    }

    @Override
    public String getUrl()
    {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        params.put("profession_", new SingleParamValue<Integer>(profession));
    }
}
