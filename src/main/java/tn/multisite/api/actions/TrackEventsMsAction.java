/*
 * Builds the request that uploads a string of tracked events. getUrl gives the path, and
 * onRequestCreate adds the single parameter to the map it is handed. The answer is read as a bare
 * ServerMsResponse that has no data type.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

/**
 * Uploads the app's tracked events, a JSON array, as the parameter events. Shares the
 * track_user_path URL with TrackUserPathMsAction.
 */
public class TrackEventsMsAction extends ServerMsAction<ServerMsResponse> {

    /**
     * Set once by the constructor and put into every request that this action builds.
     */
    private final String events;

    public TrackEventsMsAction(String events) {
        this.events = events;
    }

    @Override
    public String getUrl() {
        return "track_user_path";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // The string goes in unchanged, and nothing here checks that it holds a JSON array.
        params.put("events", new SingleParamValue<>(events));
    }
}
