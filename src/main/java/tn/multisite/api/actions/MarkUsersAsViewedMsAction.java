/*
 * Marks one or more users as viewed by sending their ids under oids. The single-id constructor
 * wraps the id in a one-item list, so both constructors produce the same request shape.
 */
package tn.multisite.api.actions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.MultipleParamsValue;
import tn.network.core.okhttp.ParamValue;

public class MarkUsersAsViewedMsAction extends ServerMsAction<ServerMsResponse> {

    private final List<String> userIdList;

    public MarkUsersAsViewedMsAction(String userId) {
        // singletonList is immutable, so callers of getUserIdList must not try to add to it.
        userIdList = Collections.singletonList(userId);
    }

    public MarkUsersAsViewedMsAction(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    @Override
    public String getUrl() {
        return "mark_users_as_viewed";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        // Sent as oids[]=a&oids[]=b, one pair per id.
        paramMap.put("oids", new MultipleParamsValue<>(userIdList));
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public String getUserId() {
        // Returns the first id, or null when an empty list was passed in.
        return userIdList.size() > 0 ? userIdList.get(0) : null;
    }
}
