/*
 * SASL mechanism named X-AUTH. It ignores the given id and callback handler and instead sends a
 * JSON object holding the user key and domain, read from XMPPManagerMs, through
 * JsonAuthSaslClient.
 */
package com.galbeto.multisite.xmpp;

import com.galbeto.multisite.manager.XMPPManagerMs;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslException;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.sasl.SASLMechanism;

public class XAuthSaslMechanism extends SASLMechanism {

    public XAuthSaslMechanism(SASLAuthentication saslAuthentication) {
        super(saslAuthentication);
    }

    @Override
    protected String getName() {
        return "X-AUTH";
    }


    @Override
    public void authenticate(String authenticationId, CallbackHandler callbackHandler) throws java.io.IOException, SaslException, org.jivesoftware.smack.SmackException.NotConnectedException {
        String userKey = XMPPManagerMs.getUserKey();
        String domain = XMPPManagerMs.getDomain();

        // Built by plain concatenation; for example, key k1 and domain d give
        // {"user_key":"k1","domain":"d"}.
        String credentials = "{\"user_key\":\"" + userKey + "\",\"domain\":\"" + domain + "\"}";

        sc = new JsonAuthSaslClient(credentials);
        authenticate();
    }
}
