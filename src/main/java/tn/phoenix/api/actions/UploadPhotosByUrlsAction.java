/*
 * Turns a list of URLs into indexed form fields on the photo upload-by-URLs path.
 */
package tn.phoenix.api.actions;

import java.util.List;
import java.util.Map;

import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

/**
 * Adds photos to the own profile from outside URLs, sent as urls[0], urls[1], ...
 */
public class UploadPhotosByUrlsAction extends ServerAction<ServerResponse> {

    /**
     * Kept by reference, not copied, so a change to the caller's list before the request is built
     * changes what is sent.
     */
    private final List<String> urls;

    public UploadPhotosByUrlsAction(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public String getUrl() {
        return "/photo/uploadByUrls";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Indexes follow list order: ["a","b"] gives urls[0]=a and urls[1]=b. An empty list adds
        // no field, and a null list throws here.
        for (int i = 0; i < urls.size(); i++) {
            params.put("urls[" + i + "]", new SingleParamValue<>(urls.get(i)));
        }
    }
}
