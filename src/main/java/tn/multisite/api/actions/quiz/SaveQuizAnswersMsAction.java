/*
 * Saves answers for one quiz via save_quiz_answers as a POST. The request carries a fixed place
 * value, the quiz id and the answers map wrapped as a map parameter.
 */
package tn.multisite.api.actions.quiz;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.actions.ServerMsAction.RequestType;
import tn.multisite.api.core.okhttp.MapParamsValue;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.quiz.QuizCompleted;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SaveQuizAnswersMsAction extends ServerMsAction<ServerMsResponse<QuizCompleted>> {
    private final int quizId;
    /**
     * Package-private and not final, so code in this package can replace the map before the
     * request is built; it is read only in onRequestCreate.
     */
    Map<Integer, Integer> answers;

    public SaveQuizAnswersMsAction(int quizId, Map<Integer, Integer> answers) {
        this.quizId = quizId;
        this.answers = answers;
    }

    @Override
    public String getUrl() {
        return "save_quiz_answers";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("place", new SingleParamValue<>("android"));
        params.put("quiz_id", new SingleParamValue<>(quizId));
        params.put("answers", new MapParamsValue<>(answers));
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
