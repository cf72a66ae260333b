// Stand-in for the chat (XMPP) server's sign-in, part of stubs/server.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.codec.binary.Base64;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountCreationException;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.AuthorizationResponses;
import org.apache.vysper.xmpp.authorization.SASLMechanism;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The service's two SASL mechanisms. X-AUTH: base64 of {"user_key":KEY,"domain":DOMAIN}, the key a
 * login gave the member. EASYDATE: base64 of DOMAIN NUL login NUL password. The member signs in
 * as MEMBER_ID@chat.
 */
public class ChatSaslMechanism implements SASLMechanism {

    private static final AuthorizationResponses RESPONSES = new AuthorizationResponses();

    private final String name;
    private final DatingApiServer api;

    public ChatSaslMechanism(String name, DatingApiServer api) {
        this.name = name;
        this.api = api;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Stanza started(SessionContext session, SessionStateHolder state, Stanza auth) {
        String text = auth.getInnerTexts().isEmpty() ? "" : auth.getInnerTexts().get(0).getText();
        StubUser user = findUser(new String(Base64.decodeBase64(text.getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8));
        if (user == null) {
            return RESPONSES.getFailureNotAuthorized();
        }
        Entity jid = EntityImpl.parseUnchecked(user.getId() + "@" + ChatServer.DOMAIN);
        AccountManagement accounts = (AccountManagement) session.getServerRuntimeContext().getStorageProvider(AccountManagement.class);
        try {
            if (!accounts.verifyAccountExists(jid)) {
                accounts.addUser(jid, UUID.randomUUID().toString());
            }
        } catch (AccountCreationException e) {
            return RESPONSES.getFailureNotAuthorized();
        }
        session.setInitiatingEntity(jid);
        state.setState(SessionState.AUTHENTICATED);
        return RESPONSES.getSuccess();
    }

    private StubUser findUser(String credentials) {
        if ("X-AUTH".equals(name)) {
            JsonObject json = new JsonParser().parse(credentials).getAsJsonObject();
            String key = json.has("user_key") ? json.get("user_key").getAsString() : null;
            for (StubUser user : api.getUsers()) {
                if (key != null && key.equals(user.getUserKey())) {
                    return user;
                }
            }
            return null;
        }
        String[] parts = credentials.split("\u0000", -1);
        StubUser user = parts.length == 3 ? api.findUser(parts[1]) : null;
        return user != null && parts[2].equals(user.getPassword()) ? user : null;
    }
}
