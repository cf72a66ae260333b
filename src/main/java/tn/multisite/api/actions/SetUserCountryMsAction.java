/*
 * Sets the user's country through "set_country" as a GET, sending the string given at construction
 * as country_code.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SetUserCountryMsAction extends ServerMsAction<ServerMsResponse> {

    private final String country;

    public SetUserCountryMsAction(String country) {
        this.country = country;
    }

    @Override
    public String getUrl() {
        return "set_country";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // There is no validation or null check here, so the value is forwarded exactly as passed
        // in.
        params.put("country_code", new SingleParamValue<>(this.country));
    }

}
