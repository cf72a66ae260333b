/*
 * Builds the secure POST request that signs a user in, either with a stored user key or with a
 * login and password, and returns the user's profile. getUrl and onRequestCreate apply the same
 * empty test to the key, so the endpoint and the credential fields always match. The app version
 * comes from a setter and must be set before the parameters are built.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class LoginMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    private final String login;
    /**
     * Not set by the constructor; it stays null unless setAppVersion runs first, and is then sent
     * as-is.
     */
    private String appVersion;
    private final String password;
    private final String uKey;
    private final String referrer;

    public LoginMsAction(String login, String password, String uKey, String referrer) {
        this.login = login;
        this.password = password;
        this.uKey = uKey;
        this.referrer = referrer;
    }


    @Override
    public String getUrl() {
        // A null or empty key selects the password login; any other key selects autologin.
        return TextUtils.isEmpty(uKey) ? "login" : "autologin";
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        if (!TextUtils.isEmpty(uKey)) {
            paramMap.put("user_key", new SingleParamValue<String>(uKey));
        } else {
            paramMap.put("login", new SingleParamValue<String>(login));
            paramMap.put("pass", new SingleParamValue<String>(password));
        }

        // The referrer is URL-encoded here, so "a b" is sent as "a+b"; if encoding fails, referer
        // is left out.
        try {
            if (!TextUtils.isEmpty(referrer)) {
                paramMap.put("referer", new EncodedParamValue<String>(URLEncoder.encode(referrer, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(serverSession.getDeviceId())) {
            paramMap.put("device_id", new SingleParamValue<String>(serverSession.getDeviceId()));
        }
        paramMap.put("deviceIdHex", new SingleParamValue<String>(serverSession.getDeviceIdHex()));
        paramMap.put("device_type", new SingleParamValue<String>(serverSession.getDeviceType()));
        // The session token is always sent, even when it is empty.
        paramMap.put("token", new SingleParamValue<String>(serverSession.getToken()));
        paramMap.put("app_version", new SingleParamValue<String>(appVersion));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
