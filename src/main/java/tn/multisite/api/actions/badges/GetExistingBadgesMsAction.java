/*
 * Requests the badge list via get_badge_list with no parameters; the response wraps a list of
 * Badge objects.
 */
package tn.multisite.api.actions.badges;

import java.util.List;

import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.badges.Badge;

public class GetExistingBadgesMsAction extends ServerMsAction<ServerMsResponse<List<Badge>>> {
    @Override
    public String getUrl() {
        return "get_badge_list";
    }
}
