/*
 * Calls "send_photo_challenge" as a GET, adding no parameters and using every base default.
 */
package tn.multisite.api.actions;

import tn.multisite.api.data.ServerMsResponse;

public class SendPhotoChallengeMsAction extends ServerMsAction<ServerMsResponse> {

    @Override
    public String getUrl() {
        return "send_photo_challenge";
    }

}
