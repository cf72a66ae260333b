// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the dating API server: HTTP on 127.0.0.1 at a free port, users and sessions held in
 * memory. Multisite actions come to /mobapp.php?action=NAME, other calls by their path; each name
 * or path has its ApiHandler (addHandler). The session travels in the SID cookie.
 */
public class DatingApiServer {

    public static final String MOB_APP_PATH = "/mobapp.php";
    public static final String PHOTO_PATH = "/photos/";

    private final Map<String, ApiHandler> handlers = new HashMap<>();
    private final Map<String, StubUser> users = new LinkedHashMap<>();
    private final Map<String, StubUser> sessions = new HashMap<>();
    private final List<byte[]> photos = new ArrayList<>();
    private final InstagramHandler instagram = new InstagramHandler();
    private final PaymentHandler payments = new PaymentHandler();
    private final QuizHandler quizzes = new QuizHandler();
    private HttpServer server;

    public DatingApiServer() {
        ActivityHandler activity = new ActivityHandler();
        for (String action : ActivityHandler.ACTIONS) {
            addHandler(action, activity);
        }
        AccountHandler accounts = new AccountHandler();
        for (String action : AccountHandler.ACTIONS) {
            addHandler(action, accounts);
        }
        addHandler("login_fb", new FacebookLoginHandler());
        MailHandler mail = new MailHandler();
        for (String action : MailHandler.ACTIONS) {
            addHandler(action, mail);
        }
        FlirtcastHandler flirtcasts = new FlirtcastHandler(mail);
        for (String action : FlirtcastHandler.ACTIONS) {
            addHandler(action, flirtcasts);
        }
        IceBreakerHandler iceBreakers = new IceBreakerHandler(mail);
        for (String action : IceBreakerHandler.ACTIONS) {
            addHandler(action, iceBreakers);
        }
        addHandler("search", new SearchHandler());
        PeopleHandler people = new PeopleHandler();
        for (String action : PeopleHandler.ACTIONS) {
            addHandler(action, people);
        }
        LikesHandler likes = new LikesHandler();
        for (String action : LikesHandler.ACTIONS) {
            addHandler(action, likes);
        }
        addHandler("update_profile", new ProfileHandler());
        SettingsHandler settings = new SettingsHandler();
        for (String action : SettingsHandler.ACTIONS) {
            addHandler(action, settings);
        }
        addHandler("track_application_run", new ApplicationRunHandler());
        addHandler("track_user_path", new TrackingHandler());
        PushHandler push = new PushHandler();
        for (String action : PushHandler.ACTIONS) {
            addHandler(action, push);
        }
        RemarketingHandler remarketing = new RemarketingHandler();
        addHandler(RemarketingHandler.TARGETING_ACTION, remarketing);
        addHandler(RemarketingHandler.BANNERS_PATH, remarketing);
        PhotoHandler photos = new PhotoHandler();
        addHandler("upload_photo", photos);
        addHandler(PhotoHandler.URLS_PATH, photos);
        addHandler(PhotoHandler.FACEBOOK_PATH, photos);
        addHandler(InstagramHandler.TOKEN_PATH, instagram);
        addHandler(InstagramHandler.MEDIA_PATH, instagram);
        for (String action : PaymentHandler.ACTIONS) {
            addHandler(action, payments);
        }
        for (String action : QuizHandler.ACTIONS) {
            addHandler(action, quizzes);
        }
    }

    /**
     * Binds a free port on 127.0.0.1 and returns it.
     */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new Exchange());
        server.createContext(PaymentPage.PATH, new PaymentPage(this, payments));
        server.start();
        return getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * What the app's host setting takes to reach this server.
     */
    public String getHostUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void addHandler(String actionOrPath, ApiHandler handler) {
        handlers.put(actionOrPath, handler);
    }

    public PaymentHandler getPayments() {
        return payments;
    }

    public synchronized void addUser(StubUser user) {
        users.put(user.getId(), user);
    }

    /**
     * An id no member holds yet.
     */
    public synchronized String newUserId() {
        int id = 1000 + users.size();
        while (users.containsKey(String.valueOf(id))) {
            id++;
        }
        return String.valueOf(id);
    }

    public synchronized StubUser getUser(String id) {
        return users.get(id);
    }

    /**
     * The user whose e-mail, phone or screen name is the given login.
     */
    public synchronized StubUser findUser(String login) {
        for (StubUser user : users.values()) {
            if (login != null && (login.equalsIgnoreCase(user.getEmail()) || login.equals(user.getPhone())
                    || login.equals(user.getScreenname()))) {
                return user;
            }
        }
        return null;
    }

    public InstagramHandler getInstagram() {
        return instagram;
    }

    public QuizHandler getQuizzes() {
        return quizzes;
    }

    /**
     * Keeps the image and gives the URL that serves it.
     */
    public synchronized String storePhoto(byte[] image) {
        photos.add(image);
        return getHostUrl() + PHOTO_PATH + photos.size() + ".jpg";
    }

    public synchronized List<StubUser> getUsers() {
        return new ArrayList<>(users.values());
    }

    /**
     * A member is online while a session of theirs is open.
     */
    public synchronized boolean isOnline(StubUser user) {
        return sessions.containsValue(user);
    }

    synchronized StubUser getSessionUser(String sessionId) {
        return sessions.get(sessionId);
    }

    synchronized String openSession(String sessionId, StubUser user) {
        String id = sessionId == null ? UUID.randomUUID().toString() : sessionId;
        sessions.put(id, user);
        user.setOnline(true);
        return id;
    }

    public static JsonObject success(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 1);
        envelope.add("data", data);
        envelope.add("error", JsonNull.INSTANCE);
        return envelope;
    }

    /**
     * errors: an array of messages, an object of field to message, or JsonNull.
     */
    public static JsonObject error(String code, JsonElement errors) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.add("errors", errors);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 0);
        envelope.add("data", JsonNull.INSTANCE);
        envelope.add("error", error);
        return envelope;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sessionId = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith("SID=")) {
                    sessionId = cookie.substring(4);
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(PHOTO_PATH)) {
            servePhoto(exchange, path.substring(PHOTO_PATH.length()).replace(".jpg", ""));
            return;
        }
        Map<String, List<String>> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            parse(requestBody, params);
        }
        String action = MOB_APP_PATH.equals(path) && params.containsKey("action") ? params.get("action").get(0) : path;
        ApiRequest request = new ApiRequest(action, params, this, sessionId);
        request.setBody(requestBody);
        ApiHandler handler;
        synchronized (this) {
            handler = handlers.get(action);
        }
        int code = 200;
        JsonObject body;
        if (handler == null) {
            code = 404;
            body = error("unknown_action", JsonNull.INSTANCE);
        } else {
            try {
                body = handler.handle(request);
            } catch (RuntimeException e) {
                code = 500;
                body = error("server_error", JsonNull.INSTANCE);
            }
        }
        if (request.getSessionId() != null && !request.getSessionId().equals(sessionId)) {
            exchange.getResponseHeaders().add("Set-Cookie", "SID=" + request.getSessionId() + "; Path=/");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void servePhoto(HttpExchange exchange, String number) throws IOException {
        byte[] image;
        synchronized (this) {
            int index = number.matches("[0-9]+") ? Integer.parseInt(number) - 1 : -1;
            image = index >= 0 && index < photos.size() ? photos.get(index) : null;
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, image.length);
        OutputStream out = exchange.getResponseBody();
        out.write(image);
        out.close();
    }

    static void parse(String form, Map<String, List<String>> params) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (name.isEmpty()) {
                continue;
            }
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = params.get(name);
            if (values == null) {
                values = new ArrayList<>();
                params.put(name, values);
            }
            values.add(value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private class Exchange implements HttpHandler {

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                DatingApiServer.this.handle(exchange);
            } finally {
                exchange.close();
            }
        }
    }
}
