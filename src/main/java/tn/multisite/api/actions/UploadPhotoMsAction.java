/*
 * Uploads a photo to upload_photo with POST. The bitmap is compressed to JPEG at quality 60,
 * Base64-encoded and sent as "photo". set_primary=1 is added when the photo is to be the main one.
 */
package tn.multisite.api.actions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UploadPhotoMsAction extends ServerMsAction<ServerMsResponse> {

    private final Bitmap bitmap;
    private final boolean isMain;

    public UploadPhotoMsAction(Bitmap bitmap, boolean isMain) {
        this.bitmap = bitmap;
        this.isMain = isMain;
    }

    @Override
    public String getUrl() {
        return "upload_photo";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        // When isMain is false, set_primary is left out entirely instead of being sent as 0.
        if (isMain) {
            params.put("set_primary", new SingleParamValue<>(1));
        }

        // A null bitmap adds no "photo" parameter, so only set_primary, if any, goes out.
        if (bitmap != null) {
            //encode image to base64 string
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);

            // Base64.DEFAULT breaks its output into lines of 76 characters, so the string sent
            // contains newline characters.
            String encodedPhoto = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            params.put("photo", new SingleParamValue<>(encodedPhoto));
        }
    }

    /**
     * This action overrides the request type to POST.
     */
    @Override
    public RequestType getType() {
        return RequestType.POST;
    }
}
