/*
 * Sends an icebreaker to one user through "send_ice_breaker" as a GET, using the target user id
 * and the IcebreakerMs passed in at construction.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.IcebreakerMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendIceBreakerMsAction extends ServerMsAction<ServerMsResponse> {

    private String userId;
    private IcebreakerMs icebreaker;

    public SendIceBreakerMsAction(String userId, IcebreakerMs icebreaker) {
        this.userId = userId;
        this.icebreaker = icebreaker;
    }

    @Override
    public String getUrl() {
        return "send_ice_breaker";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("target_oid", new SingleParamValue<>(userId));
        // The whole IcebreakerMs object, not one of its fields, is passed as the message_id value.
        params.put("message_id", new SingleParamValue<>(icebreaker));
    }
}
