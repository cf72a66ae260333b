/*
 * Builds the secure POST request that creates an account from RegistrationDataMs and returns login
 * data for the new user. The contact, birthday, both genders and the autoconfirm flags are always
 * put, while password, phone, the external account id and the referrer go only when non-empty.
 * Device id, hex id, device type and token are taken from the session, as in the login request.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.core.okhttp.EncodedParamValue;
import tn.multisite.api.data.LoginDataMs;
import tn.multisite.api.data.RegistrationDataMs;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class RegistrationMsAction extends ServerMsAction<ServerMsResponse<LoginDataMs>> {

    private final RegistrationDataMs registrationData;
    private final String referrer;
    /**
     * Passed straight through as the email_autoconfirm and mob_num_autoconfirm values.
     */
    private boolean isEmailAutoconfirm;
    private boolean isMobileAutoconfirm;

    public RegistrationMsAction(RegistrationDataMs registrationData, boolean isEmailAutoconfirm, boolean isMobileAutoconfirm,
                                String referrer) {
        this.registrationData = registrationData;
        this.referrer = referrer;
        this.isEmailAutoconfirm = isEmailAutoconfirm;
        this.isMobileAutoconfirm = isMobileAutoconfirm;
    }

    @Override
    public String getUrl() {
        return "register";
    }

    @Override
    public RequestType getType() {
        return RequestType.POST;
    }


    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramMap, ServerMsSession serverSession) {
        paramMap.put("email_or_mobile", new SingleParamValue<String>(registrationData.getEmailOrPhone()));

        // The birthday time is formatted as year-month-day, so a time on 5 March 1990 is sent as
        // 1990-03-05.
        String birthday = DateFormat.format("yyyy-MM-dd", registrationData.getBirthdayTime()).toString();
        paramMap.put("birthday", new SingleParamValue<String>(birthday));
        // Genders go as their numeric index in text form, so an index of 1 is sent as "1"; both
        // getters must return non-null values.
        paramMap.put("gender", new SingleParamValue<String>(String.valueOf(registrationData.getGender().getIndex())));
        paramMap.put("target_gender", new SingleParamValue<String>(String.valueOf(registrationData.getTargetGender().getIndex())));

        if (!TextUtils.isEmpty(registrationData.getPassword())) {
            paramMap.put("password", new SingleParamValue<String>(registrationData.getPassword()));
        }
        if (!TextUtils.isEmpty(registrationData.getPhone())) {
            paramMap.put("mobile_number", new SingleParamValue<String>(registrationData.getPhone()));
        }
        // Optional values are added only when non-empty, so a null or "" field leaves its key out
        // instead of sending a blank.
        if (!TextUtils.isEmpty(registrationData.getFacebookId())) {
            paramMap.put("facebook_user_id", new SingleParamValue<String>(registrationData.getFacebookId()));
        }

        // no_autoconfirm is always 1, whatever the two flags below hold.
        paramMap.put("no_autoconfirm", new SingleParamValue<Integer>(1));
        paramMap.put("email_autoconfirm", new SingleParamValue<Boolean>(isEmailAutoconfirm));
        paramMap.put("mob_num_autoconfirm", new SingleParamValue<Boolean>(isMobileAutoconfirm));

        // Unlike the other values here, the referrer is URL-encoded before it is wrapped; if
        // encoding fails, it is left out.
        try {
            if (!TextUtils.isEmpty(referrer)) {
                paramMap.put("referer", new EncodedParamValue<String>(URLEncoder.encode(referrer, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // device_id is conditional, while the hex id, device type and token are always put, even
        // if empty.
        if (!TextUtils.isEmpty(serverSession.getDeviceId())) {
            paramMap.put("device_id", new SingleParamValue<String>(serverSession.getDeviceId()));
        }
        paramMap.put("deviceIdHex", new SingleParamValue<String>(serverSession.getDeviceIdHex()));
        paramMap.put("device_type", new SingleParamValue<String>(serverSession.getDeviceType()));
        paramMap.put("token", new SingleParamValue<String>(serverSession.getToken()));
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    public RegistrationDataMs getRegistrationData() {
        return registrationData;
    }
}
