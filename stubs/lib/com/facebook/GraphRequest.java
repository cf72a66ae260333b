// Stand-in for the Facebook SDK's Graph request: no Graph API is reachable; a path answers only with the data a test gave it (setGraphData), every other request with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    public interface Callback {

        void onCompleted(GraphResponse response);
    }

    private static final Map<String, JSONObject> graphData = new HashMap<String, JSONObject>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    /**
     * Parameters and method are ignored, so the answer depends only on the token and the path.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /**
     * What the Graph API holds at that path, e.g. "/{user id}/albums"; null forgets it.
     */
    public static synchronized void setGraphData(String graphPath, JSONObject body) {
        graphData.put(graphPath, body);
    }

    /**
     * The answer arrives on the main thread, like the SDK's.
     */
    public void executeAsync() {
        JSONObject body;
        synchronized (GraphRequest.class) {
            // The token only has to be non-null. Expiry and permissions are not checked, as a real
            // server would check them.
            body = accessToken == null ? null : graphData.get(graphPath);
        }
        String message = accessToken == null ? "No access token for " + graphPath : "Graph API not reachable: " + graphPath;
        new Handler(Looper.getMainLooper()).post(new GraphAnswer(callback, body != null ? new GraphResponse(null, body)
                : new GraphResponse(new FacebookRequestError(message), null)));
    }
}
