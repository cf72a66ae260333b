/*
 * Fetches the user's wink list with no extra parameters; the reply data is a list of WinkMs.
 */
package tn.multisite.api.actions;

import java.util.List;

import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.WinkMs;

public class GetUserWinksMsAction extends ServerMsAction<ServerMsResponse<List<WinkMs>>> {

    @Override
    public String getUrl() {
        return "get_user_winks_list";
    }

}
