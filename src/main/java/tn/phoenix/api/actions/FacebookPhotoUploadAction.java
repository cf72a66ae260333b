/*
 * Posts Facebook photo URLs as indexed form parameters. Parsing works out the response type,
 * ServerResponse<PhotoUploadStatusData>, from the generic superclass.
 */
package tn.phoenix.api.actions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tn.network.core.models.data.PhotoUploadStatusData;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

/**
 * Uploads the chosen Facebook photos by their URLs, sent as photos[0], photos[1], ...
 */
public class FacebookPhotoUploadAction extends ServerAction<ServerResponse<PhotoUploadStatusData>> {

    private final List<String> photoUrls;

    public FacebookPhotoUploadAction(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    /**
     * Protected so that only subclasses can create the action with no photos.
     */
    protected FacebookPhotoUploadAction() {
        this(Collections.<String>emptyList());
    }

    @Override
    public String getUrl() {
        return "/photo/facebookUpload";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The names get explicit indices, so [a, b] becomes photos[0]=a&photos[1]=b. An empty list
        // adds no parameters at all.
        for (int i = 0; i < photoUrls.size(); i++) {
            params.put("photos[" + i + "]", new SingleParamValue<>(photoUrls.get(i)));
        }
    }
}
