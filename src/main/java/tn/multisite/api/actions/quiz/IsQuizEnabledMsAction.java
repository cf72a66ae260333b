/*
 * Asks is_quiz_enabled about one user, sending the id under the key oid rather than the user_oid
 * key used by the other quiz actions here.
 */
package tn.multisite.api.actions.quiz;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.quiz.QuizEnabled;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class IsQuizEnabledMsAction extends ServerMsAction<ServerMsResponse<QuizEnabled>> {
    /**
     * Sent as oid without any empty check, unlike the optional user ids in GetQuizesMsAction.
     */
    private final String userId;

    public IsQuizEnabledMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "is_quiz_enabled";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
