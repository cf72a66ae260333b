/*
 * Sends a like for one profile: the parent supplies the endpoint and target id, and this subclass
 * adds the like verb after calling it.
 */
package tn.multisite.api.actions.likes;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class LikeProfileMsAction extends LikeDislikeProfileMsAction {
    /**
     * Kept only for callers to read back; onRequestCreate does not add it to the request.
     */
    private boolean fromLikebook;

    public LikeProfileMsAction(String userId) {
        super(userId);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        super.onRequestCreate(params, serverSession);
        params.put("param", new SingleParamValue<>("like"));
    }

    public boolean isFromLikebook() {
        return fromLikebook;
    }

    public void setFromLikebook(boolean fromLikebook) {
        this.fromLikebook = fromLikebook;
    }
}
