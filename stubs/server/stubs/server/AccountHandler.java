// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The stand-in's session and account actions: init, register, login, autologin, restore_password,
 * get_current_user_info and get_user_info; a member's get_user_info of another counts as a visit.
 */
public class AccountHandler implements ApiHandler {

    static final String[] ACTIONS = {"init", "register", "login", "autologin", "restore_password",
            "get_current_user_info", "get_user_info"};

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{6,15}");

    @Override
    public JsonObject handle(ApiRequest request) {
        switch (request.getAction()) {
            case "init":
                return init();
            case "register":
                return register(request);
            case "login":
                return login(request);
            case "autologin":
                return autologin(request);
            case "restore_password":
                return restorePassword(request);
            case "get_current_user_info":
                return currentUser(request);
            default:
                return userInfo(request);
        }
    }

    private JsonObject init() {
        JsonObject data = new JsonObject();
        data.addProperty("token", UUID.randomUUID().toString());
        return DatingApiServer.success(data);
    }

    private JsonObject register(ApiRequest request) {
        DatingApiServer server = request.getServer();
        String login = request.get("email_or_mobile");
        boolean email = login != null && EMAIL.matcher(login).matches();
        if (!email && (login == null || !PHONE.matcher(login).matches())) {
            return DatingApiServer.error("invalid_email_or_mobile", JsonNull.INSTANCE);
        }
        if (server.findUser(login) != null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("email_or_mobile", email ? "email_exists" : "phone_exists");
            return DatingApiServer.error("registration_failed", errors);
        }
        String password = request.get("password");
        if (password == null || password.isEmpty()) {
            password = UUID.randomUUID().toString().substring(0, 8);
        }
        StubUser user = new StubUser(server.newUserId(), email ? login : null,
                email ? request.get("mobile_number") : login, password, request.get("birthday"),
                genderName(request.get("gender")), genderName(request.get("target_gender")), UUID.randomUUID().toString());
        server.addUser(user);
        request.setUser(user);
        JsonObject data = new JsonObject();
        data.addProperty("email", login);
        data.addProperty("password", password);
        return DatingApiServer.success(data);
    }

    private JsonObject login(ApiRequest request) {
        StubUser user = request.getServer().findUser(request.get("login"));
        if (user == null) {
            return DatingApiServer.error("user_not_found", messages("No member with this e-mail"));
        }
        if (!user.getPassword().equals(request.get("pass"))) {
            return DatingApiServer.error("wrong_password", messages("Wrong password"));
        }
        request.setUser(user);
        return DatingApiServer.success(user.toJson(true));
    }

    private JsonObject autologin(ApiRequest request) {
        String key = request.get("user_key");
        for (StubUser user : request.getServer().getUsers()) {
            if (user.getUserKey().equals(key)) {
                request.setUser(user);
                return DatingApiServer.success(user.toJson(true));
            }
        }
        return DatingApiServer.error("invalid_user_key", messages("Please log in again"));
    }

    /**
     * A new password is made and, as the real server would mail it, kept on the member.
     */
    private JsonObject restorePassword(ApiRequest request) {
        StubUser user = request.getServer().findUser(request.get("mobile_number_or_email"));
        if (user == null) {
            return DatingApiServer.error("user_not_found", messages("No member with this e-mail or phone"));
        }
        user.setPassword(UUID.randomUUID().toString().substring(0, 8));
        return DatingApiServer.success(new JsonPrimitive("A new password has been sent to " + (user.getEmail() != null ? user.getEmail() : user.getPhone())));
    }

    private JsonObject currentUser(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", messages("Please log in"));
        }
        return DatingApiServer.success(user.toJson(true));
    }

    private JsonObject userInfo(ApiRequest request) {
        StubUser current = request.getUser();
        JsonArray users = new JsonArray();
        for (String id : request.getAll("oid[]")) {
            StubUser user = request.getServer().getUser(id);
            if (user != null) {
                users.add(user.toJson(user == current));
                if (current != null && user != current) {
                    user.getViewedBy().put(current.getId(), System.currentTimeMillis());
                }
            }
        }
        return DatingApiServer.success(users);
    }

    private static String genderName(String index) {
        return "2".equals(index) ? "female" : "1".equals(index) ? "male" : null;
    }

    private static JsonArray messages(String message) {
        JsonArray array = new JsonArray();
        array.add(message);
        return array;
    }
}
