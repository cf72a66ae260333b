/*
 * Asks verify_promo_code about a code the user entered and reads the answer as PromoCodeResult.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.PromoCodeResult;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class CheckPromoAction extends ServerMsAction<ServerMsResponse<PromoCodeResult>>
{
    private final String text;


    public CheckPromoAction(String text)
    {
        this.text = text;

    }

    @Override
    public String getUrl()
    {
        return "verify_promo_code";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession)
    {
        // The text is neither trimmed nor checked for emptiness here, so judging the entered code
        // is left to the server.
        params.put("promo_code", new SingleParamValue<String>(text));
    }
}
