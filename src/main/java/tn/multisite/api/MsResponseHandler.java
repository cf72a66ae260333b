/*
 * Both outcomes end in MsServerManager.deliver, so listeners always get the same action object and
 * tell success from failure by it.
 */
package tn.multisite.api;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

import tn.multisite.api.actions.ServerMsAction;
import tn.network.core.util.Debug;

/**
 * The callback of one request: the parsed action, or the failure stored on it as its exception,
 * goes back to the manager on the handler's thread.
 */
class MsResponseHandler extends ServerMsResponseHandler {

    private final MsServerManager manager;

    MsResponseHandler(ServerMsAction action, Debug debug, ExecutorService executor, Handler handler, MsServerManager manager) {
        super(action, debug, executor, handler);
        this.manager = manager;
    }

    @Override
    public void onSuccess(ServerMsAction action) {
        manager.deliver(action);
    }

    @Override
    public void onFailure(Throwable e, ServerMsAction action) {
        // The error is stored before delivery so listeners can read it from the action.
        action.setException(e);
        manager.deliver(action);
    }
}
