package com.galbeto.multisite.xmpp;

import com.galbeto.multisite.manager.XMPPManagerMs;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslException;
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
    public void authenticate(String authenticationId, CallbackHandler callbackHandler) throws SaslException {
        String userKey = XMPPManagerMs.getUserKey();
        String domain = XMPPManagerMs.getDomain();

        String credentials = "{\"user_key\":\"" + userKey + "\",\"domain\":\"" + domain + "\"}";

        sc = new JsonAuthSaslClient(credentials);
        authenticate();
    }
}
