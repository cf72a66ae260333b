/*
 * Sends the incognito toggle to update_incognitomode_status as a single "type" parameter and
 * expects IncognitoModeSettings back.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.IncognitoModeSettings;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdateIncognitoModeAction extends ServerMsAction<ServerMsResponse<IncognitoModeSettings>> {

    private final String type;

    public UpdateIncognitoModeAction(boolean isChecked) {
        super();

        // The checkbox state is turned into text once, at construction: true sends "on" and false
        // sends "off", so the request never carries a boolean.
        type = isChecked ? "on" : "off";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        params.put("type", new SingleParamValue<>(type));
    }

    @Override
    public String getUrl() {
        return "update_incognitomode_status";
    }
}
