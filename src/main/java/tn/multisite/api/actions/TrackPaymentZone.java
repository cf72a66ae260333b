/*
 * Records a visit to a payment area by POSTing to "track_payment_visit". The via value goes out as
 * link, place goes out as place, and the optional user id goes out as attached_by_user_oid.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class TrackPaymentZone extends ServerMsAction<ServerMsResponse> {

    private final String via;
    private final String place;
    private final String userId;

    public TrackPaymentZone(String via, String place, String userId) {
        this.via = via;
        this.place = place;
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "track_payment_visit";
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("link", new SingleParamValue<>(via));
        params.put("place", new SingleParamValue<>(place));
        // attached_by_user_oid is left out only when userId is null. An empty string is still
        // sent, unlike the TextUtils checks in other actions.
        if (userId != null) {
            params.put("attached_by_user_oid", new SingleParamValue<>(userId));
        }
    }

}
