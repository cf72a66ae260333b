/*
 * Calls "track_user_path" as a GET and adds no parameters of its own.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;

public class SendLocationUpdateMsAction extends ServerMsAction<ServerMsResponse> {

    @Override
    public String getUrl() {
        return "track_user_path";
    }

}
