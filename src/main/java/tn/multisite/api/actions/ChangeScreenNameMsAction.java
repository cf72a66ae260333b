/*
 * Sets a new screen name through the shared update_profile endpoint and reads the updated UserMs
 * back. The name is sent as given, and isSecure is not overridden.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class ChangeScreenNameMsAction extends ServerMsAction<ServerMsResponse<UserMs>>
{
    private final String screenName;

    public ChangeScreenNameMsAction(String screenName)
    {
        this.screenName = screenName;
    }

    @Override
    public String getUrl()
    {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // The key is the single lowercase word screenname, and it is the only field this request
        // puts.
        params.put("screenname", new SingleParamValue<String>(screenName));
    }

    public String getScreenName()
    {
        return screenName;
    }
}
