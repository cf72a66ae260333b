// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * The stand-in's update_profile: changes the fields sent (screenname, email, desc, birthday_*,
 * country, city, the properties as NAME_=id, password, id_photo_avatar to make a photo the primary
 * one, id_photo_remove) on the caller and answers the user. A screen name or e-mail that another
 * member holds is refused, a password without the current one, and a photo id the caller has not.
 */
public class ProfileHandler implements ApiHandler {

    static final List<String> PROPERTIES = Arrays.asList("build", "drinker", "education", "employment",
            "familystatus", "politics", "religion", "smoker", "children", "height", "haircol", "race", "eyecol",
            "weight", "income", "profession", "sexuality");

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        String avatar = request.get("id_photo_avatar");
        String removed = request.get("id_photo_remove");
        if ((avatar != null && !user.setPrimaryPhoto(Integer.parseInt(avatar)))
                || (removed != null && !user.removePhoto(Integer.parseInt(removed)))) {
            return DatingApiServer.error("photo_not_found", JsonNull.INSTANCE);
        }
        String screenname = request.get("screenname");
        StubUser holder = screenname == null ? null : request.getServer().findUser(screenname);
        if (holder != null && holder != user) {
            JsonArray errors = new JsonArray();
            errors.add("The screen name " + screenname + " is taken");
            return DatingApiServer.error("screenname_taken", errors);
        }
        String email = request.get("email");
        holder = email == null ? null : request.getServer().findUser(email);
        if (holder != null && holder != user) {
            JsonArray errors = new JsonArray();
            errors.add("The e-mail " + email + " is taken");
            return DatingApiServer.error("email_taken", errors);
        }
        String password = request.get("password");
        if (password != null && !user.getPassword().equals(request.get("old_password"))) {
            JsonArray errors = new JsonArray();
            errors.add("The current password is wrong");
            return DatingApiServer.error("wrong_password", errors);
        }
        if (password != null) {
            user.setPassword(password);
        }
        if (screenname != null) {
            user.setScreenname(screenname);
        }
        if (email != null) {
            user.setEmail(email);
        }
        if (request.get("desc") != null) {
            user.setDescription(request.get("desc"));
        }
        if (request.get("birthday_year") != null) {
            user.setBirthday(String.format("%04d-%02d-%02d", Integer.parseInt(request.get("birthday_year")),
                    Integer.parseInt(request.get("birthday_month")), Integer.parseInt(request.get("birthday_day"))));
        }
        if (request.get("country") != null || request.get("city") != null) {
            user.setLocation(request.get("city"), request.get("country"));
        }
        for (String property : PROPERTIES) {
            if (request.get(property + "_") != null) {
                user.getProperties().put(property, request.get(property + "_"));
            }
        }
        return DatingApiServer.success(user.toJson(true));
    }
}
