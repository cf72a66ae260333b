/*
 * Reports a billing error to the server with a free-text description, the device id and type, and
 * an optional transaction id set before the request is built.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendBillingErrorDataMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    /**
     * Null until setTransactionId is called; a null or empty value leaves transaction_id out.
     */
    private String transaction_id;
    private final String description;

    public SendBillingErrorDataMsAction(String description) {
        this.description = description;
    }

    @Override
    public String getUrl() {
        return "collect_itunes_errors";
    }

    public void setTransactionId(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        // device_id goes only when non-empty, but device_type is always put.
        if (!TextUtils.isEmpty(serverSession.getDeviceId())) {
            paramMap.put("device_id", new SingleParamValue<String>(serverSession.getDeviceId()));
        }
        paramMap.put("device_type", new SingleParamValue<String>(serverSession.getDeviceType()));
        // The description is sent unchanged, even if null or empty.
        paramMap.put("description", new SingleParamValue<String>(description));
        if (!TextUtils.isEmpty(transaction_id)) {
            paramMap.put("transaction_id", new SingleParamValue<String>(transaction_id));
        }
    }
}
