/*
 * Turns the OkHttp callback for one action into a dispatched action. A failed call goes straight
 * to deliver. A response has its body read, then is parsed on the executor into the action's
 * declared response type. The result and any error are attached on the handler's thread just
 * before ActionDispatcher.dispatch, so listeners always run there.
 */
package tn.phoenix.api;

import android.os.Handler;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tn.multisite.api.ActionDispatcher;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.okhttp.OkHttpNotSuccessException;
import tn.network.core.rpc.RPCAction;
import tn.network.core.rpc.RPCResponse;
import tn.phoenix.api.actions.ServerAction;

/**
 * The callback of one phoenix request, a ServerAction or an RPCAction. The body is parsed on the
 * executor as the response type the action names (its first concrete type argument), then the
 * action goes to the listeners on the handler's thread; an HTTP code of 400 or more, or a failed
 * call, is stored as its exception.
 */
public class PhoenixResponseHandler implements Callback {

    /**
     * Typed as Object because one handler serves both action kinds; every use branches on
     * instanceof RPCAction and otherwise casts to ServerAction.
     */
    private final Object action;
    private final ExecutorService executor;
    private final Handler handler;
    private final ActionDispatcher dispatcher;

    public PhoenixResponseHandler(Object action, ExecutorService executor, Handler handler, ActionDispatcher dispatcher) {
        this.action = action;
        this.executor = executor;
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // There is no response here, so the action is dispatched with only the exception set.
        deliver(e);
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // Read on the OkHttp callback thread before the hand-off. string() consumes the whole
        // body, so it can be read only once.
        final String body = response.body().string();
        executor.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    // For an RPCAction only the parsed response is stored; the raw body is not
                    // kept.
                    if (action instanceof RPCAction) {
                        ((RPCAction) action).setResponse((RPCResponse) GsonConfig.getDefault().fromJson(body, getResponseType(action.getClass(), RPCAction.class)));
                    } else {
                        ServerAction serverAction = (ServerAction) action;
                        ServerResponse parsed = (ServerResponse) GsonConfig.getDefault().fromJson(body, getResponseType(action.getClass(), ServerAction.class));
                        // The raw JSON is set before the parsed response. The status callback runs
                        // only when Gson produced an object; for an empty body Gson returns null.
                        serverAction.setJson(body);
                        serverAction.setResponse(parsed);
                        if (parsed != null) {
                            serverAction.onResponseReceived(parsed.getStatus());
                        }
                    }
                    // The body is parsed even for error codes, so a 400 or higher answer reaches
                    // listeners with both a response and an exception.
                    deliver(response.code() < 400 ? null : new OkHttpNotSuccessException(response));
                } catch (Exception e) {
                    deliver(e);
                }
            }
        });
    }

    private void deliver(final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null throwable nothing is set and the action is dispatched with its
                // parsed response alone.
                if (e != null && action instanceof RPCAction) {
                    ((RPCAction) action).setException(e);
                } else if (e != null) {
                    ((ServerAction) action).setException(e);
                }
                dispatcher.dispatch(action);
            }
        });
    }

    /**
     * Walks up from the concrete class until base and returns the first concrete first type
     * argument. For FacebookPhotoStatusUploadAction the direct superclass is not parameterized, so
     * the walk moves on and finds ServerAction<ServerResponse<PhotoUploadStatusData>> on
     * FacebookPhotoUploadAction.
     */
    static Type getResponseType(Class<?> actionClass, Class<?> base) {
        Class<?> c = actionClass;
        while (c != null && !base.equals(c)) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type variable, as in a generic class extending GraphAction<R>, carries no
                // concrete type, so the search keeps climbing.
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            c = c.getSuperclass();
        }
        // If nothing concrete is found, the raw base response type is used and the result is left
        // untyped.
        return base.equals(RPCAction.class) ? RPCResponse.class : ServerResponse.class;
    }
}
