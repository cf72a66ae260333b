/*
 * Sends a dislike for one profile: the parent supplies the endpoint and target id, and this
 * subclass adds the dislike verb after calling it.
 */
package tn.multisite.api.actions.likes;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class DislikeProfileMsAction extends LikeDislikeProfileMsAction {
    /**
     * Kept only for callers to read back; onRequestCreate does not add it to the request.
     */
    private boolean fromLikebook;

    public DislikeProfileMsAction(String userId) {
        super(userId);
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        super.onRequestCreate(params, serverSession);
        params.put("param", new SingleParamValue<>("dislike"));
    }

    public boolean isFromLikebook() {
        return fromLikebook;
    }

    public void setFromLikebook(boolean fromLikebook) {
        this.fromLikebook = fromLikebook;
    }
}
