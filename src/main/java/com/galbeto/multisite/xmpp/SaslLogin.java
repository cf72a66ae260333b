/*
 * Chooses once, at construction, between the EASYDATE and X-AUTH SASL schemes, depending on
 * whether an X-Auth user is given. registerMechanism must run before login so Smack offers the
 * matching mechanism. login then passes either the username and password or the X-Auth user with
 * no password.
 */
package com.galbeto.multisite.xmpp;

import android.text.TextUtils;

import java.io.IOException;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.sasl.SASLErrorException;

public class SaslLogin {

    private AuthMode mode;

    private final String username;
    private final String password;

    private final String xAuthUser;

    public SaslLogin(String username, String password, String xAuthUser) {
        this.username = username;
        this.password = password;
        this.xAuthUser = xAuthUser;
        // An empty or null xAuthUser selects EASYDATE; anything else selects X_AUTH, so even a
        // string holding only a space counts as an X-Auth user.
        mode = TextUtils.isEmpty(xAuthUser) ? AuthMode.EASYDATE : AuthMode.X_AUTH;
    }

    public void registerMechanism() {

        switch (mode) {
            case EASYDATE:
                SASLAuthentication.registerSASLMechanism("EASYDATE", CredentialSaslMechanism.class);
                SASLAuthentication.supportSASLMechanism("EASYDATE");
                break;
            case X_AUTH:
                SASLAuthentication.registerSASLMechanism("X-AUTH", XAuthSaslMechanism.class);
                SASLAuthentication.supportSASLMechanism("X-AUTH");
                break;
        }
    }

    public void login(XMPPConnection connection, String resource) throws IOException, SmackException, org.jivesoftware.smack.XMPPException {
        if (mode == AuthMode.EASYDATE) {
            connection.login(username, password, resource);
        } else {
            // XAuthSaslMechanism builds its own credentials, so no password is passed here.
            connection.login(xAuthUser, null, resource);
        }
    }


}
