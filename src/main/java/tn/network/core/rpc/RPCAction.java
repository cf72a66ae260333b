/*
 * Describes one RPC call: a fixed method name and JSON params. After the call its response or
 * exception is stored on it, and dispatch then passes it to the listeners.
 */
package tn.network.core.rpc;

import com.google.gson.JsonObject;

/**
 * One RPC call: the method name and its parameters; the answer is stored on the action.
 */
public abstract class RPCAction<R extends RPCResponse> {

    private final String method;
    private final JsonObject params;
    /**
     * Stays null until the response handler parses the answer.
     */
    private R response;
    private Throwable exception;

    public RPCAction(String method, JsonObject params) {
        this.method = method;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public JsonObject getParams() {
        return params;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    /**
     * Checks only that a response exists with no error text. A stored exception alone does not
     * make this false if a response was parsed.
     */
    public boolean isSuccess() {
        return response != null && response.getError() == null;
    }
}
