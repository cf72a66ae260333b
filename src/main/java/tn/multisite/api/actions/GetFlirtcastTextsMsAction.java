/*
 * Fetches flirtcast texts from get_flirtcast_texts into FlirtCastTexts, adding no request
 * parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.FlirtCastTexts;
import tn.multisite.api.data.ServerMsResponse;

public class GetFlirtcastTextsMsAction extends ServerMsAction<ServerMsResponse<FlirtCastTexts>>
{
    @Override
    public String getUrl()
    {
        return "get_flirtcast_texts";
    }
}
