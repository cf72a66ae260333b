/*
 * Fetches banner targeting parameters from get_banner_targeting_params and parses them as LinkMs.
 * The action adds no parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.LinkMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetBannerTargetingParamsMsAction extends ServerMsAction<ServerMsResponse<LinkMs>>
{
    public GetBannerTargetingParamsMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_banner_targeting_params";
    }

}
