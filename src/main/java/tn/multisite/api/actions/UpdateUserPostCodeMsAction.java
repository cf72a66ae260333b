/*
 * Sends a post code and a city to update_user_post_code and expects an AddressMs back. Each value
 * is optional and is left out of the request when it is null.
 */
package tn.multisite.api.actions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.AddressMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdateUserPostCodeMsAction extends ServerMsAction<ServerMsResponse<AddressMs>> {
    private final String postCode;
    private final String city;

    public UpdateUserPostCodeMsAction(String postCode, String city) {
        this.postCode = postCode;
        this.city = city;
    }

    @Override
    public String getUrl() {
        return "update_user_post_code";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Only null is checked, so an empty post code is still sent. The post code goes as a plain
        // value, while city is URL-encoded.
        if (postCode != null) {
            params.put("post_code", new SingleParamValue<>(postCode));
        }

        if (city != null) {
            try {
                // The city is percent-encoded as UTF-8 before being wrapped as EncodedParamValue,
                // so "São Paulo" is sent as "S%C3%A3o+Paulo".
                params.put("city", new EncodedParamValue<>(URLEncoder.encode(city, "UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
