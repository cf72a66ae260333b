// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A member of the stand-in dating API.
 */
public class StubUser {

    private final String id;
    private String email;
    private final String phone;
    private String password;
    private String screenname;
    private String birthday;
    private final String gender;
    private final String targetGender;
    private final String userKey;
    private boolean online;
    private String facebookId;
    /**
     * The stand-in has no location service: a member lives in London until told otherwise.
     */
    private String city = "London";
    private String country = "United Kingdom";
    /** Photo id to URL, the primary photo first. */
    private final Map<Integer, String> photoUrls = new LinkedHashMap<>();
    private int lastPhotoId;
    /** Ids of the members this one liked and disliked, friended and blocked. */
    private final Set<String> liked = new LinkedHashSet<>();
    private final Set<String> disliked = new LinkedHashSet<>();
    private final Set<String> friends = new LinkedHashSet<>();
    private final Set<String> blocked = new LinkedHashSet<>();
    /** Who winked at, viewed and reported this member: id to the time in millis, or to the reason. */
    private final Map<String, Long> winksFrom = new LinkedHashMap<>();
    private final Map<String, Long> viewedBy = new LinkedHashMap<>();
    private final Map<String, String> reportsFrom = new LinkedHashMap<>();
    private String description;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private boolean paid;
    /** Settings by the name the stand-in keeps them under (language, safemode, push, autoreply...). */
    private final Map<String, String> settings = new LinkedHashMap<>();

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

    /**
     * Online from the member's first session on; the stand-in ends none.
     */
    public void setOnline(boolean online) {
        this.online = online;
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

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Profile properties by their name in the user JSON (build, haircol, profession...), as ids.
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getTargetGender() {
        return targetGender;
    }

    public Set<String> getLiked() {
        return liked;
    }

    public Set<String> getDisliked() {
        return disliked;
    }

    public Set<String> getFriends() {
        return friends;
    }

    public Set<String> getBlocked() {
        return blocked;
    }

    public Map<String, Long> getWinksFrom() {
        return winksFrom;
    }

    public Map<String, Long> getViewedBy() {
        return viewedBy;
    }

    public Map<String, String> getReportsFrom() {
        return reportsFrom;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setLocation(String city, String country) {
        this.city = city;
        this.country = country;
    }

    /**
     * Adds the photo last and gives its id; ids count from 1 in the order added.
     */
    public int addPhoto(String url) {
        photoUrls.put(++lastPhotoId, url);
        return lastPhotoId;
    }

    /**
     * Moves the photo first; false when the member has no photo of that id.
     */
    public boolean setPrimaryPhoto(int photoId) {
        String url = photoUrls.remove(photoId);
        if (url == null) {
            return false;
        }
        Map<Integer, String> others = new LinkedHashMap<>(photoUrls);
        photoUrls.clear();
        photoUrls.put(photoId, url);
        photoUrls.putAll(others);
        return true;
    }

    public boolean removePhoto(int photoId) {
        return photoUrls.remove(photoId) != null;
    }

    /**
     * The photos as the app's UserPhotoMs reads them, the primary one first.
     */
    public JsonArray photosJson() {
        JsonArray photos = new JsonArray();
        for (Map.Entry<Integer, String> url : photoUrls.entrySet()) {
            JsonObject photo = new JsonObject();
            photo.addProperty("photo_id", url.getKey());
            photo.addProperty("fullsize_url", url.getValue());
            photo.addProperty("thumbnail_url", url.getValue());
            photo.addProperty("approved", true);
            photos.add(photo);
        }
        return photos;
    }

    /**
     * The user as the app's UserMs reads it; the own user also sees its e-mail and user key.
     */
    public JsonObject toJson(boolean own) {
        JsonObject json = new JsonObject();
        json.addProperty("oid", id);
        json.addProperty("is_online", online);
        json.addProperty("screenname", screenname);
        json.addProperty("birthday", birthday);
        if (birthday != null) {
            json.addProperty("age", Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        }
        json.addProperty("gender", gender);
        json.add("photos", photosJson());
        json.addProperty("city", city);
        json.addProperty("country", country);
        json.addProperty("description", description);
        for (Map.Entry<String, String> property : properties.entrySet()) {
            json.addProperty(property.getKey(), property.getValue());
        }
        json.addProperty("is_paid", paid);
        if (own) {
            json.addProperty("email", email);
            json.addProperty("user_key", userKey);
        }
        return json;
    }
}
