/*
 * Reports an app run to "track_application_run" as a POST marked secure. The constructor takes a
 * map of extra parameters. The referrer, additional device id and user agent are optional and must
 * be set through their setters before onRequestCreate runs, because it reads those fields only
 * then. Session data supplies the device ids and the token.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class TrackApplicationRunMsAction extends ServerMsAction<ServerMsResponse> {

    private String referrer;
    private String additionalDeviceId;
    private Map<String, String> additionalParameters;
    private String userAgent;

    public TrackApplicationRunMsAction(Map<String, String> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public void setAdditionalDeviceId(String additionalDeviceId) {
        this.additionalDeviceId = additionalDeviceId;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
    
    @Override
    public String getUrl() {
        return "track_application_run";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) {
        if (!TextUtils.isEmpty(session.getDeviceId())) {
            params.put("device_id", new SingleParamValue<>(session.getDeviceId()));
        }
        params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIdHex()));
        params.put("platform", new SingleParamValue<>("android"));
        // install_time is the current wall-clock time in milliseconds at the moment the request is
        // built, not a stored install moment.
        params.put("install_time", new SingleParamValue<>(System.currentTimeMillis()));
        if (additionalDeviceId != null) {
            params.put("add_device_id", new SingleParamValue<>(additionalDeviceId));
        }

		try {
			// userAgent is skipped only when null, while referrer below is skipped when null or
			// empty. Both are URL-encoded with UTF-8 and sent as EncodedParamValue.
			if (userAgent != null) {
				params.put("ua", new EncodedParamValue<>(URLEncoder.encode(userAgent, "UTF-8")));
			}
			if (!TextUtils.isEmpty(referrer)) {
				params.put("referer", new EncodedParamValue<>(URLEncoder.encode(referrer, "UTF-8")));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
        params.put("token", new SingleParamValue<>(session.getToken()));

        // Each extra entry is sent under "device_id_params" joined directly to its key with no
        // separator, so key "abc" becomes "device_id_paramsabc". A null value is sent as "0", and
        // the map itself must be non-null.
        for (String key : additionalParameters.keySet()) {
            if (additionalParameters.get(key) != null) {
                params.put("device_id_params" + key, new SingleParamValue<>(additionalParameters.get(key)));
            } else {
                params.put("device_id_params" + key, new SingleParamValue<>("0"));
            }
        }
    }

    public String getReferrer() {
        return referrer;
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    @Override
    public boolean isSecure() {
        return true;
    }

}
