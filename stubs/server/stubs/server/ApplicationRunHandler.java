// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's track_application_run action: the install referrer of each run reported is kept.
 */
public class ApplicationRunHandler implements ApiHandler {

    private final List<String> referrers = new ArrayList<>();

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        referrers.add(request.get("referer"));
        return DatingApiServer.success(JsonNull.INSTANCE);
    }

    /**
     * The referrer of each run reported so far, in order; null for a run without one.
     */
    public synchronized List<String> getReferrers() {
        return new ArrayList<>(referrers);
    }
}
