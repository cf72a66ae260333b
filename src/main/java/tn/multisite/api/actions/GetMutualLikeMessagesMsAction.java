/*
 * Fetches mutual-like messages from get_mutual_like_messages as MutualLikeMessagesData. This
 * action adds no parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.MutualLikeMessagesData;
import tn.multisite.api.data.ServerMsResponse;

public class GetMutualLikeMessagesMsAction extends ServerMsAction<ServerMsResponse<MutualLikeMessagesData>>
{
    public GetMutualLikeMessagesMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_mutual_like_messages";
    }

}
