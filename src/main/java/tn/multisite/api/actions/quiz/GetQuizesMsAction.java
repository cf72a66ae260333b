/*
 * Configures a get_quizes request through setters and turns the set options into parameters when
 * the request is built. Each option is sent only when present: ids when the list is non-empty, the
 * two flags as 1 when true, and user_oid when the id is non-empty. Setters must run before
 * onRequestCreate to take effect.
 */
package tn.multisite.api.actions.quiz;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.quiz.Quiz;
import tn.network.core.okhttp.MultipleParamsValue;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class GetQuizesMsAction extends ServerMsAction<ServerMsResponse<List<Quiz>>> {

    /**
     * Null by default, so a freshly created action sends no ids.
     */
    private List<Integer> ids;
    private boolean isWithAnswers;
    private boolean isWithQuestions;
    private String userId;
    /**
     * Exposed through isReset and setIsReset but never added to the request parameters.
     */
    private boolean isReset;


    @Override
    public String getUrl() {
        return "get_quizes";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        if (ids != null && !ids.isEmpty()) {
            params.put("ids", new MultipleParamsValue<>(ids));
        }
        // False flags are omitted rather than sent as 0.
        if (isWithAnswers) {
            params.put("with_answers", new SingleParamValue<>(1));
        }
        if (isWithQuestions) {
            params.put("with_questions", new SingleParamValue<>(1));
        }
        // TextUtils.isEmpty treats null and the empty string alike, so both skip user_oid.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_oid", new SingleParamValue<>(userId));
        }
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setWithAnswers(boolean withAnswers) {
        isWithAnswers = withAnswers;
    }

    public boolean isWithAnswers() {
        return isWithAnswers;
    }

    public void setWithQuestions(boolean withQuestions) {
        isWithQuestions = withQuestions;
    }

    public boolean isWithQuestions() {
        return isWithQuestions;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setIsReset(boolean reset) {
        this.isReset = reset;
    }
}
