/*
 * Sets the user's preferred language through "set_users_language" as a GET, sending the
 * constructor's string unchanged.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SetUserLanguageMsAction extends ServerMsAction<ServerMsResponse> {

    private final String language;

    public SetUserLanguageMsAction(String language) {
        this.language = language;
    }

    @Override
    public String getUrl() {
        return "set_users_language";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // The value goes out under preferred_language with no null check or validation.
        params.put("preferred_language", new SingleParamValue<>(this.language));
    }

}
