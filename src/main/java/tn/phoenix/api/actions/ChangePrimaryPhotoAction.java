/*
 * Asks the server to make the given photo the user's primary one. It posts a single "data"
 * parameter holding a JSON object, with the photo id under "file" and, when face coordinates were
 * set beforehand, under "coords".
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonObject;

import java.util.Map;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;

public class ChangePrimaryPhotoAction extends ServerAction<ServerResponse> {

    private final String photoId;
    /**
     * Optional, and stays null unless setFaceCoords is called before the request is built; null or
     * empty coordinates are left out of the payload.
     */
    private Photo.FaceCoordinates faceCoords;

    public ChangePrimaryPhotoAction(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        return "/photo/changeprimary";
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setFaceCoords(Photo.FaceCoordinates faceCoords) {
        this.faceCoords = faceCoords;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        final JsonObject object = new JsonObject();
        object.addProperty("file", photoId);

        if (faceCoords != null && !faceCoords.isEmpty()) {
            object.add("coords", GsonConfig.getDefault().toJsonTree(faceCoords));
        }

        params.put("data", new SingleParamValue<>(object.toString()));
    }
}
