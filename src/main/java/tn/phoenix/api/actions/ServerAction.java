/*
 * Subclasses give the path and may override onRequestCreate, onResponseReceived and isSecure;
 * everything else is plain state with no checks. One instance carries the outcome of one request,
 * and running it again overwrites the fields that the next run sets.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.phoenix.api.ServerSession;

/**
 * Base for one phoenix call: a path on the host, sent as a form POST. The response, exception,
 * raw json and tag are stored on the action itself.
 */
public abstract class ServerAction<R extends ServerResponse> {

    /**
     * Null until setResponse is called; isSuccess reads only this field.
     */
    private R response;
    private Object tag;
    private Throwable exception;
    private String json;

    /**
     * Each subclass returns a fixed path, e.g. "/photo/uploadByUrls" in UploadPhotosByUrlsAction.
     */
    public abstract String getUrl();

    /**
     * By default no parameters are added.
     */
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
    }

    /**
     * Runs on the worker thread once the response is parsed and set.
     */
    public void onResponseReceived(ServerResponse.Status status) {
    }

    /**
     * Defaults to false, and no action shown here overrides it.
     */
    public boolean isSecure() {
        return false;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    /**
     * Success needs a response with the SUCCESS status.
     */
    public boolean isSuccess() {
        // A stored exception does not affect this result. A null response, or one with any status
        // other than SUCCESS, gives false.
        return response != null && response.getStatus() == ServerResponse.Status.SUCCESS;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
