/*
 * Receives OkHttp results for one ServerMsAction and turns them into onSuccess or onFailure calls
 * that subclasses override. A network failure is posted straight to the handler. A response body
 * is read on the OkHttp thread, parsed on the executor into the response type named by the
 * action's generic superclass, and stored on the action; only then is the outcome posted to the
 * handler. Status codes below 400 count as success, and other codes produce an
 * OkHttpNotSuccessException. Within this class, both subclass callbacks are invoked only from
 * runnables posted to the handler.
 */
package tn.multisite.api;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.ServerMsResponse;
import tn.network.core.okhttp.OkHttpNotSuccessException;
import tn.network.core.util.Debug;

abstract class ServerMsResponseHandler implements Callback {

    /**
     * The action whose URL, start time, parser and result fields this handler uses.
     */
    ServerMsAction serverAction;
    private Debug debug;
    /**
     * Responses are parsed on the threads of the <i>executor</i>, then the result is posted via
     * the handler, where the action's callbacks are called.
     */
    private final ExecutorService executor;
    final Handler handler;

    public ServerMsResponseHandler(ServerMsAction serverAction, Debug debug, ExecutorService executorService, Handler handler) {
        this.serverAction = serverAction;
        this.debug = debug;
        this.executor = executorService;
        this.handler = handler;
    }

    /**
     * Shared by every handler and built on first parse, with no custom deserializer excluded.
     */
    private static Gson gson;

    private Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onSuccess(ServerMsAction action) {
    }

    public void onFailure(Throwable e, ServerMsAction action) {
    }

    private String getRequestProcessingTime(ServerMsAction action) {
        // Time elapsed since the action's recorded request start, used only in log lines.
        return "[ " + action.getUrl() + " ] : " + String.valueOf(System.currentTimeMillis() - action.getRequestStartTime()) + "ms";
    }

    @SuppressWarnings("unchecked")
    protected ServerMsResponse parseResponse(String json) {
        // The response type is the first type argument of the ServerMsAction superclass
        Class<? extends ServerMsAction> c = serverAction.getClass();
        Type parsingType = null;
        // Walks up from the action's runtime class to the class that directly extends
        // ServerMsAction. For example, class Foo extends ServerMsAction<FooResponse> gives
        // FooResponse. If no such class is found, parsingType stays null.
        while (!Object.class.equals(c) && c != null) {
            if (c.getSuperclass().equals(ServerMsAction.class) && (((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments().length > 0)) {
                parsingType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
                break;
            }
            c = (Class<? extends ServerMsAction>) c.getSuperclass();
        }
        ServerMsResponse parsedResponse;
        if (serverAction.isCustomResultParser()) {
            // The action's own result is used as is, without the empty-response fallback below.
            parsedResponse = serverAction.parse(json);
        } else {
            try {
                parsedResponse = (ServerMsResponse) getGson().fromJson(json, parsingType);
            } catch (Exception e) {
                e.printStackTrace();
                parsedResponse = null;
            }
            if (parsedResponse == null) {
                parsedResponse = new ServerMsResponse();
            }
        }

        return parsedResponse;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // OkHttp calls this on its own thread, so the failure is moved to the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(e);
            }
        });
    }

    final void onFailure(final Exception e) {
        debug.logD("ServerTime", getRequestProcessingTime(serverAction) + " [FAILED]" + "\n");
        if (e.getMessage() != null) {
            debug.logD("Response exception", e.getMessage());
        }
        if (serverAction.getTag() != null){
            debug.logD("Response",serverAction.getTag().toString());
        }
        onFailure(e, serverAction);
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final int statusCode = response.code();
        // The body can be read only once and string() consumes it, so it is read here before the
        // work moves to the executor.
        final String responseBody = response.body().string();
        debug.logD("response for " + serverAction.getUrl() + ": " + responseBody + "\nstatusCode: " + statusCode);
        debug.logD("ServerTime", getRequestProcessingTime(serverAction) + " [SUCCESS]" + "\n");
        // For 204, nothing is parsed and onSuccess is called with no response on the action.
        if (statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Replaces every ":[]" in the text with ":null", wherever it appears; for
                        // example {"items":[]} becomes {"items":null}.
                        final String json = responseBody.replaceAll(":\\[\\]", ":null");
                        final ServerMsResponse parsedResponse = parseResponse(json);

                        // The JSON and the parsed result are stored on the action before anything
                        // is posted, so onSuccess can read them.
                        serverAction.setJson(json);
                        serverAction.setResponse(parsedResponse);
                        serverAction.onResponseReceived(parsedResponse.getStatus());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The status code alone decides the outcome. For example, a 404
                                // whose body parsed still reaches onFailure, with its JSON and
                                // response already set on the action.
                                if ((isSuccess(statusCode))){
                                    onSuccess(serverAction);
                                } else {
                                    onFailure(new OkHttpNotSuccessException(response));
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any exception from parsing or from the action's own hooks becomes a
                        // failure on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFailure(e);
                            }
                        });
                    }
                }
            });
        } else {
            debug.logD("Not a no_content status code.");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(serverAction);
                }
            });
        }
    }

    final boolean isSuccess(int statusCode) {
        // Informational and redirect codes count as success too; for example, 302 passes and 400
        // fails.
        return statusCode < 400;
    }
}
