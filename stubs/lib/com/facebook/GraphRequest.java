// Stand-in for the Facebook SDK's Graph request: no Graph API is reachable, so every request answers with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    public interface Callback extends al {
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final al callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, al callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /**
     * The answer arrives on the main thread, like the SDK's.
     */
    public void executeAsync() {
        String message = accessToken == null ? "No access token for " + graphPath : "Graph API not reachable: " + graphPath;
        new Handler(Looper.getMainLooper()).post(new GraphAnswer(callback, new av(new FacebookRequestError(message), null)));
    }
}
