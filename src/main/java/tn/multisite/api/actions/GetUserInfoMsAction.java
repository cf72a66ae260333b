/*
 * Fetches profiles for one or more user ids and reads them as a list of UserMs. Every id is placed
 * in the URL string itself, not in the parameter map. The URL is built on the first getUrl call
 * and reused afterwards. A separate behaviour-banner flag can be set and read on the action.
 */
package tn.multisite.api.actions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;

public class GetUserInfoMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>>
{
    private final List<String> userIdList;

    private String requestString;

    private boolean requestBehaviourBanner;

    public GetUserInfoMsAction(String userId)
    {
        // Collections.singletonList gives an immutable one-element list.
        this.userIdList = Collections.singletonList(userId);
    }

    public GetUserInfoMsAction(List<String> userIdList)
    {
        this.userIdList = userIdList;
    }

    @Override
    public String getUrl()
    {
        // The string is built once and cached, so later changes to the caller's list do not show
        // up after the first getUrl call.
        if (requestString == null)
        {
            StringBuilder builder = new StringBuilder("get_user_info");

            // For ids a and b the result is get_user_info&oid[]=a&oid[]=b, and an empty list
            // yields just get_user_info.
            for (String id : userIdList)
                builder.append("&oid[]=").append(id);

            requestString = builder.toString();
        }

        return requestString;
    }

    /**
     * The body is empty because every parameter already lives in the string from getUrl.
     */
    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session)
    {

    }

    public List<String> getUserIdList()
    {
        return userIdList;
    }

    public void setRequestBehaviourBanner(boolean requestBehaviourBanner)
    {
        this.requestBehaviourBanner = requestBehaviourBanner;
    }

    public boolean isRequestBehaviourBanner()
    {
        return requestBehaviourBanner;
    }
}
