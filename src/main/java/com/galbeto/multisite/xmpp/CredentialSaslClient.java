/*
 * SASL client whose reply to any challenge is the prepared string given as the first constructor
 * argument, encoded as UTF-8. Before that, the constructor asks the callback handler for a name
 * and password and refuses to build without both. A handler that cannot supply them therefore
 * fails authentication before any exchange. The fetched values are held in authId and
 * passwordBytes, while the reply itself comes only from initialResponse.
 */
package com.galbeto.multisite.xmpp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.SaslException;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

public class CredentialSaslClient extends PlainSaslClient {

    /**
     * Holds the authorizationId argument, which is the exact string evaluateChallenge sends;
     * CredentialSaslMechanism passes its NUL-separated credential here.
     */
    private String initialResponse;
    private CallbackHandler callbackHandler;

    private String authId;
    private byte[] passwordBytes;

    public CredentialSaslClient(String authorizationId, String authenticationId, CallbackHandler cbh)
            throws SaslException {
        super(authenticationId, cbh);
        initialResponse = authorizationId;
        callbackHandler = cbh;

        // Must run after callbackHandler is assigned, since retrieveCredentials calls it.
        Object[] credentials = retrieveCredentials();
        authId = (String) credentials[0];
        passwordBytes = (byte[]) credentials[1];

        if (authId == null || passwordBytes == null){
            throw new SaslException("EASYDATE: authenticationID and password must be specified");
        }
    }

    @Override
    public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
        byte[] bytes = null;
        try {
            // UTF-8 is always supported by Java, so the fallback to the parent's response is not
            // reached in practice.
            bytes = initialResponse.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = super.evaluateChallenge(challenge);
        }
        return bytes;
    }

    private Object[] retrieveCredentials() throws SaslException {
        try {
            NameCallback ncb = new NameCallback("EASYDATE authentication id: ");
            PasswordCallback pcb = new PasswordCallback("EASYDATE password: ", false);
            callbackHandler.handle(new Callback[] {ncb,pcb});
            String authId = ncb.getName();
            char[] passwd = pcb.getPassword();

            byte[] passwordBytes = null;
            // A null password leaves passwordBytes null, which the constructor rejects. The
            // callback's copy is cleared once it has been encoded.
            if (passwd != null) {
                passwordBytes = new String(passwd).getBytes("UTF8");
                pcb.clearPassword();
            }
            return new Object[]{authId, passwordBytes};

        } catch (IOException e) {
            throw new SaslException("Cannot get password", e);
        } catch (UnsupportedCallbackException e) {
            throw new SaslException("Cannot get userid/password", e);
        }
    }

}
