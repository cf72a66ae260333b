// Stand-in for the Facebook SDK's Graph response: getError() the error, getJSONObject() the JSON body.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final FacebookRequestError error;
    private final JSONObject json;

    GraphResponse(FacebookRequestError error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public FacebookRequestError getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
