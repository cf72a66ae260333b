/*
 * Makes a photo the profile avatar by calling "update_profile" with only id_photo_avatar set. The
 * reply is typed as ServerMsResponse<UserMs>, and getPhotoId lets the caller tell which photo was
 * requested.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class SetPrimaryPhotoMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    private final String photoId;

    public SetPrimaryPhotoMsAction(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // Only this one profile field is sent.
        params.put("id_photo_avatar", new SingleParamValue<>(this.photoId));
    }

    public String getPhotoId() {
        return photoId;
    }

}
