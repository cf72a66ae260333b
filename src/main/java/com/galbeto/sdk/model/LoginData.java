/*
 * Holds the three credential strings, each null until its setter runs; RegistrationData extends it
 * without adding fields, so sign-up and stored login share one shape.
 */
package com.galbeto.sdk.model;

/**
 * Stored credentials: the login, the e-mail or phone it was typed as, and the password.
 */
public class LoginData {

    private String login;
    private String emailOrPhone;
    private String password;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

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
}
