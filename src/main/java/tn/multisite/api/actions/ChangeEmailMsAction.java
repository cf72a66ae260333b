/*
 * Sends a new email address through the shared update_profile endpoint and reads the updated
 * UserMs back. It overrides isSecure to return true, which the screen-name and profession actions
 * on the same URL do not do.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class ChangeEmailMsAction extends ServerMsAction<ServerMsResponse<UserMs>>
{
    private final String email;

    public ChangeEmailMsAction(String email)
    {
        this.email = email;
    }

    @Override
    public String getUrl()
    {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // Only the email key is put, so this update_profile call carries no other profile field.
        params.put("email", new SingleParamValue<String>(email));
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }

    public String getEmail()
    {
        return email;
    }
}
