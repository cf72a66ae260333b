// Stand-in for the Facebook SDK's Graph response, under the name its callers use: a() the error, b() the JSON body.
package com.facebook;

import org.json.JSONObject;

public class av {
    private final FacebookRequestError error;
    private final JSONObject json;

    av(FacebookRequestError error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public FacebookRequestError a() {
        return error;
    }

    public JSONObject b() {
        return json;
    }
}
