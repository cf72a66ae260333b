/*
 * SASL client that reports itself as PLAIN and answers every challenge, including the initial one,
 * with a fixed JSON string in UTF-8. It counts as complete from the start, passes data through
 * without wrapping, and offers only the auth quality of protection.
 */
package com.galbeto.multisite.xmpp;

import java.io.UnsupportedEncodingException;

import javax.security.sasl.SaslClient;

public class JsonAuthSaslClient implements SaslClient {

    private String json;

    public JsonAuthSaslClient(String json) {
        this.json = json;
    }

    @Override
    public String getMechanismName() {
        return "PLAIN";
    }

    @Override
    public boolean hasInitialResponse() {
        return true;
    }

    @Override
    public byte[] evaluateChallenge(byte[] challenge) {

        try {
            // The challenge is overwritten, so the reply is the same whatever the server sends.
            challenge = json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Should never happen!
            e.printStackTrace();
        }

        return challenge;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public byte[] unwrap(byte[] incoming, int offset, int len) {
        return incoming;
    }

    @Override
    public byte[] wrap(byte[] outgoing, int offset, int len) {
        return outgoing;
    }

    @Override
    public Object getNegotiatedProperty(String propName) {
        return propName.equals("javax.security.sasl.qop") ? "auth" : null;
    }

    @Override
    public void dispose() {

    }

}
