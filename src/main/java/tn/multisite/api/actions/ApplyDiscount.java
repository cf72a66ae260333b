/*
 * Calls apply_discount and adds no parameters of its own, so the reply is left as a raw
 * ServerMsResponse.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;

public class ApplyDiscount extends ServerMsAction<ServerMsResponse>
{
    public ApplyDiscount()
    {
    }

    @Override
    public String getUrl()
    {
        return "apply_discount";
    }
}
