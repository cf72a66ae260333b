/*
 * Declines an order through order_decline, sending the order id together with a free-text reason,
 * and reads the reply as ResponseInitPurchase. The reason is URL-encoded before it is put, while
 * the id is not. isSecure is overridden to return true.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ResponseInitPurchase;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class DeclinePurchaseMsAction extends ServerMsAction<ServerMsResponse<ResponseInitPurchase>>
{
    private final String orderId;
    private final String declineReason;

    public DeclinePurchaseMsAction(String orderId, String declineReason)
    {
        this.orderId = orderId;
        this.declineReason = declineReason;
    }

    @Override
    public String getUrl()
    {
        return "order_decline";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        params.put("order_id", new SingleParamValue<String>(orderId));

        try
        {
            // The reason is URL-encoded as UTF-8 first, so a space becomes '+'. It is then wrapped
            // in EncodedParamValue instead of SingleParamValue.
            params.put("decline_reason", new EncodedParamValue<String>(URLEncoder.encode(declineReason, "UTF-8")));
        }

        catch (UnsupportedEncodingException e)
        {
            // Java platforms always support UTF-8, so this branch should not run. If it did,
            // decline_reason would be missing from the request while order_id would still be sent.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }
}
