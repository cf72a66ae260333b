/*
 * Fetches one page of quiz invites, either received or sent. The constructor stores type, page and
 * count, and onRequestCreate sends all three unchanged, with the type converted to its wire name.
 */
package tn.multisite.api.actions.quiz;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.quiz.QuizInvitesData;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

/*
  /method get_quiz_invites
  string type        income or sent
  int page           Page number
  int count          Number of people per page
  /method
 */

public class GetQuizInvites extends ServerMsAction<ServerMsResponse<QuizInvitesData>> {
    private final QuizInvitesType type;
    private final int page;
    private final int count;

    public GetQuizInvites(QuizInvitesType type, int page, int count) {
        this.type = type;
        this.page = page;
        this.count = count;
    }

    @Override
    public String getUrl() {
        return "get_quiz_invites";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // type must be non-null, since its name is read unconditionally; INCOME goes out as
        // type=income.
        params.put("type", new SingleParamValue<>(type.getTypeName()));
        params.put("page", new SingleParamValue<>(page));
        params.put("count", new SingleParamValue<>(count));
    }

    /**
     * Maps each invite direction to the string the server expects: INCOME to income, SENT to sent.
     */
    public enum QuizInvitesType {
        INCOME("income"), SENT("sent");
        private final String typeName;

        QuizInvitesType(String type) {
            typeName = type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
