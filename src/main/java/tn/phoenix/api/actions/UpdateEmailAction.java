/*
 * Asks the server to change the account email by posting the new address and the current password
 * as AccountEmailForm fields to "/account/requestEmailUpdate". Both values are fixed at
 * construction and sent as given, with no empty checks. isSecure returns true for this request.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

public class UpdateEmailAction extends ServerAction<ServerResponse> {

    private final String email;
    private final String password;

    public UpdateEmailAction(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "/account/requestEmailUpdate";
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        params.put("AccountEmailForm[email]", new SingleParamValue<>(email));
        params.put("AccountEmailForm[password]", new SingleParamValue<>(password));
    }

    public String getEmail() {
        return email;
    }
}
