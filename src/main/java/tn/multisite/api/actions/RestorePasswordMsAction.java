/*
 * Asks the server to restore a password for a mobile number or email, sent as one field over a
 * secure request; the reply data is a string.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class RestorePasswordMsAction extends ServerMsAction<ServerMsResponse<String>> {

    /**
     * Sent as typed, without telling a phone number apart from an email here.
     */
    private final String mobileOrEmail;

    public RestorePasswordMsAction(String mobileOrEmail) {
        this.mobileOrEmail = mobileOrEmail;
    }

    @Override
    public String getUrl() {
        return "restore_password";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("mobile_number_or_email", new SingleParamValue<String>(mobileOrEmail));
    }

    public String getMobileOrEmail() {
        return mobileOrEmail;
    }

    @Override
    public boolean isSecure() {
        return true;
    }
}
