// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One call to the stand-in: its params (query and form body together, names as sent, e.g.
 * "oid[]") and the session it belongs to.
 */
public class ApiRequest {

    private final String action;
    private final Map<String, List<String>> params;
    private final DatingApiServer server;
    private String sessionId;
    private String body;

    ApiRequest(String action, Map<String, List<String>> params, DatingApiServer server, String sessionId) {
        this.action = action;
        this.params = params;
        this.server = server;
        this.sessionId = sessionId;
    }

    public String getAction() {
        return action;
    }

    /**
     * The last value sent under the name, or null.
     */
    public String get(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(values.size() - 1);
    }

    public Set<String> getNames() {
        return params.keySet();
    }

    public List<String> getAll(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /**
     * The request body as sent; a JSON body (an RPC call) gives no params.
     */
    public String getBody() {
        return body;
    }

    void setBody(String body) {
        this.body = body;
    }

    public DatingApiServer getServer() {
        return server;
    }

    /**
     * The user logged in on this session, or null.
     */
    public StubUser getUser() {
        return sessionId == null ? null : server.getSessionUser(sessionId);
    }

    /**
     * Logs the user in on this session, starting a session when the caller has none.
     */
    public void setUser(StubUser user) {
        sessionId = server.openSession(sessionId, user);
    }

    String getSessionId() {
        return sessionId;
    }
}
