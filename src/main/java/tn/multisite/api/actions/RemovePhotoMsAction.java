/*
 * Deletes one profile photo through the profile-update endpoint by sending its id as
 * id_photo_remove, and gets the updated user back.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class RemovePhotoMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    /**
     * Sent as an integer with no range check; getPhotoId returns it so callers can match the
     * reply.
     */
    private final int photoId;

    public RemovePhotoMsAction(int photoId) {
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("id_photo_remove", new SingleParamValue<Integer>(photoId));
    }

    public int getPhotoId() {
        return photoId;
    }
}
