/*
 * Builds the secure init request that sends the app version, an optional referer, device
 * identifiers and any extra device details, and expects InitData back. The constructor only stores
 * its three inputs, and onRequestCreate reads them together with the session's device values when
 * the request parameters are filled in.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.InitData;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class InitMsAction extends ServerMsAction<ServerMsResponse<InitData>> {

    private final String appVersion;
    private final String referer;
    /**
     * May be null or empty; each entry with a non-null value is sent under its own prefixed key.
     */
    private final Map<String,String> additionalParameters;

    public InitMsAction(final String appVersion, final String referer, final Map<String, String> additionalParameters) {
        this.appVersion = appVersion;
        this.referer = referer;
        this.additionalParameters = additionalParameters;
    }

    @Override
    public String getUrl() {
        return "init";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("app_version", new SingleParamValue<>(appVersion));
        if (!TextUtils.isEmpty(referer)) {
            paramMap.put("referer", new SingleParamValue<String>(referer));
        }
        // device_id goes only when the session has a non-empty id, while deviceIdHex and
        // device_type below are always put.
        if (!TextUtils.isEmpty(serverSession.getDeviceId())) {
            paramMap.put("device_id", new SingleParamValue<String>(serverSession.getDeviceId()));
        }
        paramMap.put("deviceIdHex", new SingleParamValue<String>(serverSession.getDeviceIdHex()));
        paramMap.put("device_type", new SingleParamValue<String>(serverSession.getDeviceType()));

        if (additionalParameters != null && additionalParameters.size() != 0) {
            // Keys are appended to the prefix with no separator, and values are URL-encoded first,
            // so key "model" with value "A B" becomes additional_device_infomodel=A+B; entries
            // whose value is null are skipped.
            for (String key: additionalParameters.keySet()) {
                if (additionalParameters.get(key) != null) {
                    String value;
                    try {
                        value = URLEncoder.encode(additionalParameters.get(key), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = "";
                    }
                    paramMap.put("additional_device_info" + key, new EncodedParamValue<>(value));
                }
            }
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }

}
