/*
 * Clears the saved answers of one quiz via clear_quiz_answers, sending the quiz id and overriding
 * the request type to POST.
 */
package tn.multisite.api.actions.quiz;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.ServerMsAction.RequestType;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class RemoveQuizAnswersMsAction extends ServerMsAction<ServerMsResponse> {
    /**
     * Sent as quiz_id on every request with no range check, so 0 or negative ids are passed
     * through.
     */
    private final int quizId;

    public RemoveQuizAnswersMsAction(int quizId) {
        this.quizId = quizId;
    }

    @Override
    public String getUrl() {
        return "clear_quiz_answers";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("quiz_id", new SingleParamValue<>(quizId));
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
