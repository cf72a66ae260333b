/*
 * Owns one OkHttpClient with its memory cookie jar, a single parse thread and a main-thread
 * handler, shared by three request kinds. Each request method builds an OkHttp Request carrying
 * the User-Agent, enqueues it, and its response handler parses on the executor and hands the
 * result back through the handler. Multisite results pass through deliver first, which swaps in a
 * new session when init succeeds; phoenix and RPC results go straight to the dispatcher. The
 * session is read when a request is built, so only requests built after init succeeds carry its
 * token.
 */
package tn.multisite.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.galbeto.multisite.R;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tn.multisite.api.actions.InitMsAction;
import tn.multisite.api.actions.ServerMsAction;
import tn.multisite.api.data.InitData;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.rpc.RPCAction;
import tn.network.core.util.Debug;
import tn.phoenix.api.PhoenixResponseHandler;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;

/**
 * Sends the actions to the dating API and hands each finished action, success or failure, to the
 * registered listeners on the main thread (see ActionDispatcher). A multisite action goes to
 * host + "/mobapp.php?action=" + its url, a phoenix action to host + its path (a form POST), an
 * RPC call to host + "/rpc". GET actions carry their params in the query, POST actions as a form
 * body. The host comes from the server_ip_address setting and can be changed with setIpAddress.
 * The token that init answers with goes out with the requests after it (ServerMsSession).
 */
public class MsServerManager {

    /**
     * Query path for multisite actions; the action's own url follows it.
     */
    static final String MOB_APP_PATH = "/mobapp.php?action=";
    static final String RPC_PATH = "/rpc";
    /**
     * Form body type for POST actions of both kinds.
     */
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by all three request kinds, so all of them send and receive the same cookies.
     */
    private final OkHttpClient httpClient;
    /**
     * The session cookie set at login is kept here and sent with every later call.
     */
    private final MemoryCookieJar cookieJar = new MemoryCookieJar();
    private final ActionDispatcher actionDispatcher = new ActionDispatcher();
    /**
     * Main-looper handler that response handlers use to deliver on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // One parsing thread, ended when idle for a minute.
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Debug debug;
    private final String userAgent;
    /**
     * May hold a bare host or a full URL with scheme; see getBaseUrl.
     */
    private String ipAddress;
    /**
     * Replaced whole, never changed in place: by deliver after init and by setSession.
     */
    private ServerMsSession session;
    /**
     * Built once from the app version, package name and device id and never replaced.
     */
    private final ServerSession serverSession;

    public MsServerManager(Context context) {
        ipAddress = context.getString(R.string.server_ip_address);
        // Debug logging follows the debuggable flag of the installed app.
        debug = new Debug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        httpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        // Stays null when the package cannot be found, and the user agent then shows null in place
        // of the version.
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            debug.logD(e.toString());
        }
        // Example: a.b/1.0 (Android 10; M1), with the package, version name, Android release and
        // device model filled in.
        userAgent = context.getPackageName() + "/" + appVersion + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        // ANDROID_ID is already a hex string, so it stands for both device id forms.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // No token yet; deliver adds one when init succeeds.
        session = new ServerMsSession(deviceId, deviceId, "android", null);
        serverSession = new ServerSession(appVersion, context.getPackageName(), deviceId, deviceId, deviceId);
    }

    /**
     * Listeners get the actions through their public onMsServerAction / onServerAction methods;
     * with action classes given, only the actions of those classes.
     */
    public void register(Object listener, Class<?>... actionClasses) {
        actionDispatcher.register(listener, actionClasses);
    }

    public void unregister(Object listener) {
        actionDispatcher.unregister(listener);
    }

    public ActionDispatcher getActionDispatcher() {
        return actionDispatcher;
    }

    public void request(ServerMsAction action) {
        // Stamped when the request is queued, before the network call starts.
        action.setRequestStartTime(System.currentTimeMillis());
        httpClient.newCall(buildRequest(action)).enqueue(new MsResponseHandler(action, debug, executor, handler, this));
    }

    void deliver(ServerMsAction action) {
        // Only a successful init replaces the session, and device id, id hex and type carry over;
        // after a failed init the old token stays in use.
        if (action instanceof InitMsAction && action.isSuccess()) {
            InitData data = ((InitMsAction) action).getResponse().getData();
            session = new ServerMsSession(session.getDeviceId(), session.getDeviceIdHex(), session.getDeviceType(), data.getToken());
        }
        // The session is swapped before dispatch, so a listener that sends a request on init
        // success already sends the new token.
        actionDispatcher.dispatch(action);
    }

    public void request(ServerAction action) {
        // Phoenix results skip deliver and go straight to the dispatcher, so they never change the
        // session.
        httpClient.newCall(buildRequest(action)).enqueue(new PhoenixResponseHandler(action, executor, handler, actionDispatcher));
    }

    /**
     * An RPC call goes as the JSON {"method":..., "params":{...}} to host + "/rpc".
     */
    public void request(RPCAction action) {
        JsonObject call = new JsonObject();
        call.addProperty("method", action.getMethod());
        call.add("params", action.getParams());
        // RPC always uses the non-secure base URL and adds no session params.
        Request request = new Request.Builder().header("User-Agent", userAgent).url(getBaseUrl(false) + RPC_PATH)
                .post(RequestBody.create(JSON, call.toString())).build();
        httpClient.newCall(request).enqueue(new PhoenixResponseHandler(action, executor, handler, actionDispatcher));
    }

    Request buildRequest(ServerMsAction action) {
        Map<String, ParamValue<?>> params = new LinkedHashMap<>();
        // The action writes its params, given the current session, into an insertion-ordered map,
        // so the encoded order is the order the action added them.
        action.onRequestCreate(params, session);
        String url;
        // Three url forms: a full url the action built itself, host + /mobapp.php?action= + its
        // url, or its url appended straight to the host.
        if (action.isAlreadyGeneratedUrl()) {
            url = action.getUrl();
        } else if (action.isMobAppRequest()) {
            url = getBaseUrl(action.isSecure()) + MOB_APP_PATH + action.getUrl();
        } else {
            url = getBaseUrl(action.isSecure()) + action.getUrl();
        }
        return buildRequest(url, action.getType() == ServerMsAction.RequestType.POST, ParamValue.encodeAll(params));
    }

    Request buildRequest(ServerAction action) {
        Map<String, ParamValue<?>> params = new LinkedHashMap<>();
        action.onRequestCreate(params, serverSession);
        // Phoenix actions always go as a POST form, whatever the action.
        return buildRequest(getBaseUrl(action.isSecure()) + action.getUrl(), true, ParamValue.encodeAll(params));
    }

    private Request buildRequest(String url, boolean post, String form) {
        Request.Builder builder = new Request.Builder().header("User-Agent", userAgent);
        // POST sends the encoded params as a form body and leaves the url as it is.
        if (post) {
            builder.url(url).post(RequestBody.create(FORM, form));
        } else if (form.isEmpty()) {
            builder.url(url);
        } else {
            // Example: url h/mobapp.php?action=x with form a=1 gives h/mobapp.php?action=x&a=1,
            // while a url without ? gets ?a=1 instead.
            builder.url(url + (url.contains("?") ? "&" : "?") + form);
        }
        return builder.build();
    }

    /**
     * A bare host takes https for secure actions and http for the others; a host given with its
     * scheme keeps that scheme for all of them.
     */
    String getBaseUrl(boolean secure) {
        if (ipAddress.contains("://")) {
            return ipAddress;
        }
        return (secure ? "https://" : "http://") + ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        // Applies to requests built after it; requests already enqueued keep their old url.
        this.ipAddress = ipAddress;
    }

    public String getHostUrl() {
        // For a bare host this is always the http form.
        return getBaseUrl(false);
    }

    public ServerMsSession getSession() {
        return session;
    }

    /**
     * A new token comes with a new session (ServerMsSession keeps its token fixed).
     */
    public void setSession(ServerMsSession session) {
        this.session = session;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
