/*
 * Holds an email and password pair that is read from JSON or built by the constructor.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;

/**
 * The credentials the app stores after a registration or Facebook login.
 */
public class LoginDataMs {

    /**
     * Neither field has a setter, so a stored pair changes only by creating a new object.
     */
    @Expose
    private String email;

    @Expose
    private String password;

    public LoginDataMs(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
