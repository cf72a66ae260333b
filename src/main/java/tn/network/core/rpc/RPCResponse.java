/*
 * Models an RPC answer that Gson fills with either the typed result or an error string; either may
 * be null.
 */
package tn.network.core.rpc;

import com.google.gson.annotations.Expose;

/**
 * The answer to one RPC call: its result, or the error text.
 */
public class RPCResponse<T> {

    @Expose
    private T result;

    @Expose
    private String error;

    public T getResult() {
        return result;
    }

    public String getError() {
        return error;
    }
}
