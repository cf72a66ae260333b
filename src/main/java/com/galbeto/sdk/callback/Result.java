package com.galbeto.sdk.callback;

/**
 * The outcome of an asynchronous call: its data, or the error that stopped it.
 */
public class Result<T> {

    public final T data;
    public final Exception error;

    public Result(T data) {
        this(data, null);
    }

    public Result(T data, Exception error) {
        this.data = data;
        this.error = error;
    }
}
