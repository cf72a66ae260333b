/*
 * Sends a fixed platform name plus the session's app version and bundle id to the version-check
 * path, with no handling of its own for the answer.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

/**
 * Asks whether the running app version may still be used.
 */
public class VersionCheckAction extends ServerAction<ServerResponse> {

    @Override
    public String getUrl() {
        return "/app/versionCheck";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Always "android". The other two values are read from the session each time the request
        // is built.
        params.put("os", new SingleParamValue<>("android"));
        params.put("appVersion", new SingleParamValue<>(session.getAppVersion()));
        params.put("bundleId", new SingleParamValue<>(session.getBundleId()));
    }
}
