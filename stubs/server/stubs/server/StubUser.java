// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

/**
 * A member of the stand-in dating API.
 */
public class StubUser {

    private final String id;
    private final String email;
    private final String phone;
    private String password;
    private final String screenname;
    private final String birthday;
    private final String gender;
    private final String targetGender;
    private final String userKey;
    private String facebookId;

    public StubUser(String id, String email, String phone, String password, String birthday, String gender, String targetGender, String userKey) {
        this.id = id;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.birthday = birthday;
        this.gender = gender;
        this.targetGender = targetGender;
        this.userKey = userKey;
        this.screenname = email != null && email.contains("@") ? email.substring(0, email.indexOf('@')) : "member" + id;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * The user as the app's UserMs reads it; the own user also sees its e-mail and user key.
     */
    public JsonObject toJson(boolean own) {
        JsonObject json = new JsonObject();
        json.addProperty("oid", id);
        json.addProperty("screenname", screenname);
        json.addProperty("birthday", birthday);
        if (birthday != null) {
            json.addProperty("age", Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        }
        json.addProperty("gender", gender);
        json.add("photos", new JsonArray());
        if (own) {
            json.addProperty("email", email);
            json.addProperty("user_key", userKey);
        }
        return json;
    }
}
