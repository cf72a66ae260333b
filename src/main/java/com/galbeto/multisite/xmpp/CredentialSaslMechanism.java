/*
 * SASL mechanism named EASYDATE. It builds a NUL-separated credential from the username, authzid
 * and password and sends it as the initial response through CredentialSaslClient, which gets this
 * mechanism as its callback handler.
 */
package com.galbeto.multisite.xmpp;

import javax.security.sasl.SaslException;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.sasl.SASLMechanism;

public class CredentialSaslMechanism extends SASLMechanism {

    public CredentialSaslMechanism(SASLAuthentication saslAuthentication) {
        super(saslAuthentication);
    }

    @Override
    protected String getName() {
        return "EASYDATE";
    }

    @Override
    public void authenticate(String authzid, String host, String username, String password) throws java.io.IOException, SaslException {

        // Initial response: username, authzid and password separated by NUL characters
        String credential = username + '\0' + authzid + '\0' + password;

        // Set before the client is built, because its constructor asks this mechanism, as callback
        // handler, for the name and password.
        this.password = password;
        this.authenticationId = username;

        this.hostname = host;
        sc = new CredentialSaslClient(credential, username, this);
        try {

            authenticate();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }

    }

}
