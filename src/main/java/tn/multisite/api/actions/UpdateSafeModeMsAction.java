/*
 * Sends the chosen SafeMode to update_safemode_status as a numeric "type" parameter. The mode is
 * kept so callers can read it back through getMode after the response.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.models.data.SafeMode;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdateSafeModeMsAction extends ServerMsAction<ServerMsResponse> {
    private SafeMode mode;

    public UpdateSafeModeMsAction(SafeMode mode) {
        this.mode = mode;
    }

    @Override
    public String getUrl() {
        return "update_safemode_status";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        // BASIC sends 1 and FULL sends 2, and any other constant keeps -1. mode must be non-null,
        // because a switch on a null enum throws NullPointerException.
        int type = -1;
        switch (mode) {
            case BASIC:
                type = 1;
                break;
            case FULL:
                type = 2;
                break;
        }

        params.put("type", new SingleParamValue<>(type));
    }

    public SafeMode getMode() {
        return mode;
    }
}
