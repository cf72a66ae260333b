/*
 * Asks upload_facebook_photos to import photos by their full-size URLs for a Facebook owner id.
 * Each URL gets its own indexed key, and a hash over all the URLs is added as a check value.
 */
package tn.multisite.api.actions;

import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.util.Utils;
import tn.network.core.models.data.Photo;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class FbUploadPhotosMsAction extends ServerMsAction<ServerMsResponse>
{
    private final List<Photo> userPhotos;
    private final String faceBookUserId;

    public FbUploadPhotosMsAction(String faceBookUserId, List<Photo> userPhotos)
    {
        this.faceBookUserId = faceBookUserId;
        this.userPhotos = userPhotos;
    }

    @Override
    public String getUrl()
    {
        return "upload_facebook_photos";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session)
    {
        params.put("owner", new SingleParamValue<String>(faceBookUserId));

        // i numbers the photo[] keys from zero in list order, so three photos produce photo[0],
        // photo[1] and photo[2].
        int i = 0;

        StringBuilder builder = new StringBuilder();

        // The hash input starts and ends with a percent sign, and a percent sign separates each
        // URL. Two photos a and b give %a%b%, and an empty list gives just %.
        builder.append("%");

        for (Photo photo : userPhotos)
        {
            params.put(String.format("photo[%d]", i), new SingleParamValue<String>(photo.getFullSizeUrl()));
            builder.append(photo.getFullSizeUrl()).append("%");
            ++i;
        }

        // The hash covers the same full-size URLs just sent, in the same order, so reordering the
        // list changes the hash.
        String md5Hash = Utils.getMd5Hash(builder.toString());

        params.put("hash", new SingleParamValue<String>(md5Hash));
    }
}
