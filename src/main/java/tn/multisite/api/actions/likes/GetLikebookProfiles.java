/*
 * Asks get_likebook_profiles for a batch of profiles, sending only the requested count.
 */
package tn.multisite.api.actions.likes;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.LikebookData;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetLikebookProfiles extends ServerMsAction<ServerMsResponse<LikebookData>> {
    /**
     * Sent as the count parameter exactly as given, with no range check, so zero or negative
     * values are passed through.
     */
    private final int count;

    public GetLikebookProfiles(int count) {
        this.count = count;
    }

    @Override
    public String getUrl() {
        return "get_likebook_profiles";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("count", new SingleParamValue<>(count));
    }
}
