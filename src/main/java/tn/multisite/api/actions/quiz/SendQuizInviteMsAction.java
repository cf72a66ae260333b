/*
 * Sends a quiz invite via send_quiz_invite as a POST. Both the quiz id list and the user id are
 * optional: each is added only when non-empty, so a call with both empty sends no parameters.
 */
package tn.multisite.api.actions.quiz;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.ServerMsAction.RequestType;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.MultipleParamsValue;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SendQuizInviteMsAction extends ServerMsAction<ServerMsResponse> {
    private final List<Integer> ids;
    private final String userId;

    public SendQuizInviteMsAction(List<Integer> ids, String userId) {
        this.ids = ids;
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "send_quiz_invite";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Null or empty ids are omitted, as is a null or empty user id below.
        if (ids != null && !ids.isEmpty()) {
            params.put("ids", new MultipleParamsValue<>(ids));
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_oid", new SingleParamValue<>(userId));
        }
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    public List<Integer> getIds() {
        return ids;
    }
}
