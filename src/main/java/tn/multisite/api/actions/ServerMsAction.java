/*
 * Base for every server call in this package. A subclass names its endpoint in getUrl, fills
 * parameters in onRequestCreate, and may override getType, isSecure and the parsing flags. The
 * action object then carries the outcome back to the caller through its setters: the response, the
 * raw JSON, any exception, the start time and a tag.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;

public abstract class ServerMsAction<R extends ServerMsResponse> {

    public enum RequestType {

        GET,
        POST;

    }

    private R response;

    private Object tag;
    private Throwable exception;
    private String json;
    private long requestStartTime;

    public abstract String getUrl();

    /**
     * By default no parameters are added. Subclasses override this to put entries into the shared
     * params map, and the session gives them access to device and token data.
     */
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
    }

    public void onResponseReceived(boolean status) {
    }

    public final R getResponse() {
        return response;
    }

    public final void setResponse(R message) {
        this.response = message;
    }

    public RequestType getType() {
        return RequestType.GET;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    /**
     * Success needs both a response and a true status from it. A null response, for instance after
     * an exception, gives false.
     */
    public boolean isSuccess() {
        return response != null && response.getStatus();
    }

    public boolean isSecure() {
        return false;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isMobAppRequest() {
        return true;
    }

    public boolean isAlreadyGeneratedUrl() {
        return false;
    }

    public boolean isCustomResultParser() {
        return false;
    }

    public ServerMsResponse parse(String json) {
        return null;
    }

}
