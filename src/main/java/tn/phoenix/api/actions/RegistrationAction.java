/*
 * Registers a new account by posting form parameters to "/user/register" as a secure request.
 * Device and app details from the session go in first. Then one of three scenarios is chosen by
 * which credentials the constructors stored: a Facebook token with a positive expiry, otherwise a
 * Google token, otherwise email and password with optional profile fields. Orientation, the tester
 * flag and the tracking client id come from setters, which must run before the request is created.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import tn.network.core.models.data.profile.Gender;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

public class RegistrationAction extends AuthAction {

    private String login;
    private String password;
    private Date birthDay;
    private Gender gender;
    private String location;
    private String fbToken;
    private String gPlusToken;
    /**
     * Must be above zero for the Facebook scenario to be chosen; a token with zero expiry falls
     * through to the later branches.
     */
    private long fbExpiration;
    private String gPlusBirthday;
    private String screenName;
    private String msisdn;
    /**
     * Sent as "UserForm[msisdn]", while msisdn is sent as "UserForm[msisdnOnRegister]".
     */
    private String optionalField;
    private boolean isTester;
    private String orientation;
    private String clientId;

    public RegistrationAction(String login, String password, String optionalField, Date birthDay, Gender gender,
                              String location, String screenName, String msisdn) {
        this.login = login;
        this.password = password;
        this.birthDay = birthDay;
        this.gender = gender;
        this.location = location;
        this.screenName = screenName;
        this.optionalField = optionalField;
        this.msisdn = msisdn;
    }

    /**
     * Facebook registration; the Facebook branch is taken only when both the token and a positive
     * expiry are present.
     */
    public RegistrationAction(String fbToken, long fbExpiration) {
        this.fbToken = fbToken;
        this.fbExpiration = fbExpiration;
    }

    /**
     * Google registration without a birthday or gender, so both are left out of the parameters.
     */
    public RegistrationAction(String gPlusToken) {
        this.gPlusToken = gPlusToken;
    }

    public RegistrationAction(String gPlusToken, String gPlusBirthday) {
        this.gPlusToken = gPlusToken;
        this.gPlusBirthday = gPlusBirthday;
    }

    /**
     * Chains to the token-and-birthday constructor; a null gender leaves the gender field null.
     */
    public RegistrationAction(String gPlusToken, String gPlusBirthday, Gender gPlusGender) {
        this(gPlusToken, gPlusBirthday);
        if (gPlusGender != null) {
            this.gender = gPlusGender;
        }
    }

    public RegistrationAction(String gPlusToken, Gender gPlusGender) {
        this.gPlusToken = gPlusToken;
        this.gender = gPlusGender;
    }

    public void setIsTester(boolean newValue) {
        isTester = newValue;
    }

    public void setOrientation(String newOrientation) {
        orientation = newOrientation;
    }

    @Override
    public String getUrl() {
        return "/user/register";
    }


    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {

        // App version and bundle id are left out when empty rather than sent blank.
        if (!TextUtils.isEmpty(session.getAppVersion())) {
            params.put("appVersion", new SingleParamValue<>(session.getAppVersion()));
        }

        if (!TextUtils.isEmpty(session.getBundleId())) {
            params.put("bundleId", new SingleParamValue<>(session.getBundleId()));
        }

        params.put("os", new SingleParamValue<>("android"));

        // These keys are put unconditionally, so they exist even when the session values are
        // empty. The checks below re-put the same values only when they are non-empty. gtmClientId
        // carries whatever setTrackingClientId stored, which may be null.
        params.put("udid", new SingleParamValue<>(session.getDeviceId()));
        params.put("migratedDeviceId", new SingleParamValue<>(session.getDeviceIDMultisite()));
        params.put("gtmClientId", new SingleParamValue<>(clientId));

        final String deviceId = session.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("udid", new SingleParamValue<>(deviceId));
        }

        final String deviceIDMultisite = session.getDeviceIDMultisite();
        if (!TextUtils.isEmpty(deviceIDMultisite)) {
            params.put("migratedDeviceId", new SingleParamValue<>(deviceIDMultisite));
        }

        params.put("deviceIdHex", new SingleParamValue<>(session.getDeviceIDHex()));

        // The branch order decides the scenario when several credentials are present: Facebook
        // wins over Google, and Google wins over email registration.
        if (!TextUtils.isEmpty(fbToken) && fbExpiration > 0) {
            params.put("UserForm[scenario]", new SingleParamValue<>("fbRegister"));
            params.put("UserForm[fbUserAccessToken]", new SingleParamValue<>(fbToken));
            params.put("UserForm[fbUserAccessTokenExpiresIn]", new SingleParamValue<>(String.valueOf(fbExpiration)));
        } else if (!TextUtils.isEmpty(gPlusToken)) {
            params.put("UserForm[scenario]", new SingleParamValue<>("googleRegister"));
            params.put("UserForm[googleUserAccessToken]", new SingleParamValue<>(gPlusToken));
            // The Google birthday is sent as the raw string from the constructor, and the gender
            // as its name, each only when present.
            if (!TextUtils.isEmpty(gPlusBirthday)) {
                params.put("UserForm[birthday]", new SingleParamValue<>(gPlusBirthday));
            }
            if (gender != null) {
                params.put("UserForm[gender]", new SingleParamValue<>(gender.getName()));
            }
        } else {
            // The screen name is sent as the login, while the login field is sent as the email.
            if (!TextUtils.isEmpty(screenName)) {
                params.put("UserForm[login]", new SingleParamValue<>(screenName));
            }
            params.put("UserForm[scenario]", new SingleParamValue<>("register"));
            params.put("UserForm[email]", new SingleParamValue<>(login));
            params.put("UserForm[password]", new SingleParamValue<>(password));
            if (birthDay != null) {
                // Splits the date using a Calendar in the default time zone. MONTH is zero-based,
                // so January 15, 2000 yields year "2000", month "1" and day "15".
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthDay);
                params.put("UserForm[year]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.YEAR))));
                params.put("UserForm[month]", new SingleParamValue<>(String.valueOf((calendar.get(Calendar.MONTH) + 1))));
                params.put("UserForm[day]", new SingleParamValue<>(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
            }

            if (!TextUtils.isEmpty(optionalField)) {
                params.put("UserForm[msisdn]", new SingleParamValue<>(optionalField));
            }

            if (!TextUtils.isEmpty(msisdn)) {
                params.put("UserForm[msisdnOnRegister]", new SingleParamValue<>(msisdn));
            }

            if (gender != null) {
                params.put("UserForm[gender]", new SingleParamValue<>(gender.getName()));
            }

            // Orientation is sent whenever it is non-null, including an empty string, unlike the
            // fields checked with TextUtils.
            if (orientation != null) {
                params.put("UserForm[sexual_orientation]", new SingleParamValue<>(orientation));
            }

            if (!TextUtils.isEmpty(location)) {
                params.put("UserForm[location]", new SingleParamValue<>(location));
            }

            // Only a true tester flag adds the parameter, with the value "1"; false sends nothing.
            if (isTester) {
                params.put("UserForm[isTester]", new SingleParamValue<>("1"));
            }
        }



    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDay = birthDay;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }


    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getOptionalField() {
        return optionalField;
    }

    public void setOptionalField(String optionalField) {
        this.optionalField = optionalField;
    }

    /**
     * Stored as clientId and sent as "gtmClientId" in every scenario.
     */
    public void setTrackingClientId(String clientId) {
        this.clientId = clientId;
    }

}
