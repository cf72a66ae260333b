/*
 * Sends a graph query. Each subclass builds a JSON object naming the wanted fields, and
 * onRequestCreate adds it as a string to the request parameters.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.Map;

import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

/**
 * Graph request: the subclass names the fields it wants as a JSON object, sent under "graph",
 * for the user given ("id"), or for the own profile when there is none.
 */
public abstract class GraphAction<R extends ServerResponse> extends ServerAction<R> {

    private String userId;

    public GraphAction() {
    }

    public GraphAction(String userId) {
        this.userId = userId;
    }

    protected abstract JsonElement createGraphObject();

    @Override
    public String getUrl() {
        return "/graph";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // TextUtils.isEmpty treats null and "" alike; in both cases no "id" is sent.
        if (!TextUtils.isEmpty(userId)) {
            params.put("id", new SingleParamValue<>(userId));
        }
        // The graph object is rebuilt on every request, and toString() writes it as compact JSON
        // text, which the form encoder then percent-encodes.
        params.put("graph", new SingleParamValue<>(createGraphObject().toString()));
    }

    public String getUserId() {
        return userId;
    }
}
