/*
 * A callback with no arguments and no result.
 */
package com.galbeto.sdk.model;

public interface CallbackSimple {
    void callback();
}
