/*
 * Requests quiz question texts from get_quiz_questions for a list of ids; the response is a map
 * keyed by integer to inner integer-to-string maps.
 */
package tn.multisite.api.actions.quiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.MultipleParamsValue;
import tn.network.core.okhttp.ParamValue;

public class GetQuizQuestionsMsAction extends ServerMsAction<ServerMsResponse<HashMap<Integer, HashMap<Integer, String>>>> {
    private final List<Integer> ids;


    public GetQuizQuestionsMsAction(List<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public String getUrl() {
        return "get_quiz_questions";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // A null or empty list sends no ids parameter at all, rather than an empty one.
        if (ids != null && !ids.isEmpty()) {
            params.put("ids", new MultipleParamsValue<>(ids));
        }
    }
}
