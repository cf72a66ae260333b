/*
 * Logs in with Facebook credentials: the access token and the Facebook user id given to the
 * constructor are sent to login_fb. The reply is parsed as LoginDataMs.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.LoginDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class FbLoginMsAction extends ServerMsAction<ServerMsResponse<LoginDataMs>>
{
    private final String token;
    private final String faceBookUserId;

    public FbLoginMsAction(String token, String faceBookUserId)
    {
        this.token = token;
        this.faceBookUserId = faceBookUserId;
    }

    @Override
    public String getUrl()
    {
        return "login_fb";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session)
    {
        // Both values are put without any check, and the session argument plays no part in
        // building this request.
        params.put("token", new SingleParamValue<String>(token));
        params.put("facebook_user_id", new SingleParamValue<String>(faceBookUserId));
    }
}
