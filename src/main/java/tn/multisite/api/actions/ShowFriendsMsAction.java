/*
 * Fetches the friend list from "show_friends" as a parameterless GET, with the reply typed as a
 * list of UserMs.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;

public class ShowFriendsMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>> {

    @Override
    public String getUrl() {
        return "show_friends";
    }

}
