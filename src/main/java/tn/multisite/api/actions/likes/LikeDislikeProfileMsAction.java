/*
 * Shared base for like and dislike requests to like_or_dislike_profile. It sends the target
 * profile id; subclasses call super.onRequestCreate first and then add their own param value.
 */
package tn.multisite.api.actions.likes;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.models.data.UserLikedData;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public abstract class LikeDislikeProfileMsAction extends ServerMsAction<ServerMsResponse<UserLikedData>> {
    /**
     * Target profile id, sent as target_oid and exposed through getUserId.
     */
    private final String userId;


    public LikeDislikeProfileMsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "like_or_dislike_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("target_oid", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }
}
