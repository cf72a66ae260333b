/*
 * Fetches "show_friends_with_me" as a parameterless GET, with the reply typed as a list of
 * FriendWithMeMs.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.FriendWithMeMs;
import tn.multisite.api.data.ServerMsResponse;

public class ShowFriendsWithMeMsAction extends ServerMsAction<ServerMsResponse<List<FriendWithMeMs>>> {

    @Override
    public String getUrl() {
        return "show_friends_with_me";
    }

}
