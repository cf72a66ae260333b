/*
 * Sends purchase data and its signature to verify_android_in_app_purchase, with the request marked
 * secure through isSecure.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class VerifyPurchaseMsAction extends ServerMsAction<ServerMsResponse> {

    private final String data;
    private final String signature;

    public VerifyPurchaseMsAction(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }

    @Override
    public String getUrl() {
        return "verify_android_in_app_purchase";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Unlike in UpdatePurchaseMsAction, data and signature go as plain SingleParamValue here,
        // with no URL encoding applied first.
        params.put("data", new SingleParamValue<>(data));
        params.put("signature", new SingleParamValue<>(signature));
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
