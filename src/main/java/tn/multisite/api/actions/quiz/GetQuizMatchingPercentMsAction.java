/*
 * Requests how closely a user's quiz answers match, for one quiz or without naming a quiz. The
 * user id is always sent, and the quiz id only when positive.
 */
package tn.multisite.api.actions.quiz;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.quiz.QuizMatchingPercent;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetQuizMatchingPercentMsAction extends ServerMsAction<ServerMsResponse<QuizMatchingPercent>> {
    private final String userId;
    private int quizId;

    /**
     * Leaves quizId at 0, so no quiz_id parameter is sent.
     */
    public GetQuizMatchingPercentMsAction(String userId) {
        this.userId = userId;
    }

    public GetQuizMatchingPercentMsAction(String userId, int quizId) {
        this.userId = userId;
        this.quizId = quizId;
    }

    @Override
    public String getUrl() {
        return "get_quiz_matching_percent";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("user_oid", new SingleParamValue<>(userId));
        // Zero and negative ids are dropped: quizId 5 sends quiz_id=5, quizId 0 sends only
        // user_oid.
        if (quizId > 0) {
            params.put("quiz_id", new SingleParamValue<>(quizId));
        }
    }

    public String getUserId() {
        return userId;
    }

    public int getQuizId() {
        return quizId;
    }
}
