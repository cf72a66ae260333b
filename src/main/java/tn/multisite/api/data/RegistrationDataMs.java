/*
 * A mutable form holder filled field by field through setters. Nothing here validates input or
 * links fields, so setting emailOrPhone leaves phone unchanged. Every reference field stays null
 * and birthdayTime stays 0 until its setter runs.
 */
package tn.multisite.api.data;

import tn.network.core.models.data.profile.Gender;

/**
 * What the registration form sends.
 */
public class RegistrationDataMs {

    /**
     * Kept apart from phone. Either may be set without the other.
     */
    private String emailOrPhone;
    private String password;
    private String phone;
    /**
     * Stays null unless setFacebookId is called.
     */
    private String facebookId;
    /**
     * A bare long, 0 until set. This class attaches no unit or range to it.
     */
    private long birthdayTime;
    /**
     * The two Gender fields are independent and either may be null.
     */
    private Gender gender;
    private Gender targetGender;

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public long getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(long birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Gender getTargetGender() {
        return targetGender;
    }

    public void setTargetGender(Gender targetGender) {
        this.targetGender = targetGender;
    }
}
