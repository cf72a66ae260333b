/*
 * Fetches the most recent successful payment order as PaymentOrderMs from
 * get_last_successful_order. It overrides isSecure to return true and adds no parameters.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.PaymentOrderMs;
import tn.multisite.api.data.ServerMsResponse;

public class GetLastSuccessfulOrderMsAction extends ServerMsAction<ServerMsResponse<PaymentOrderMs>>
{
    public GetLastSuccessfulOrderMsAction()
    {
    }

    @Override
    public String getUrl()
    {
        return "get_last_successful_order";
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }
}
