/*
 * Forces isSecure to true for every subclass, and fixes the response type to a plain
 * ServerResponse.
 */
package tn.phoenix.api.actions;

import tn.network.core.models.data.ServerResponse;

/**
 * Base of the actions that send credentials; they always go over the secure scheme.
 */
public abstract class AuthAction extends ServerAction<ServerResponse> {

    @Override
    public boolean isSecure() {
        return true;
    }
}
