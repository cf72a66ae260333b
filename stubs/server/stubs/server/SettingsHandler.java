// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's settings of the own member, kept in its settings: push notifications, safe mode,
 * incognito (paid members only), autoreply, language, country and post code. Each change is
 * served back by the next read; a value the server does not offer is refused. A member's country
 * is held by its name, and get_locations takes the name or the code; a new country places the
 * member in its first location.
 */
public class SettingsHandler implements ApiHandler {

    static final String[] ACTIONS = {"get_available_push_notification_settings", "change_push_notification_unsubscribe",
            "get_safemode_status", "update_safemode_status", "update_incognitomode_status", "get_autoreply_settings",
            "save_autoreply_settings", "get_available_languages", "set_users_language", "get_countries", "set_country",
            "get_locations", "update_user_post_code"};

    static final String[] PUSH_KINDS = {"New messages", "Winks", "Profile views", "Matches"};
    static final String[] AUTOREPLY_CATEGORIES = {"mail", "chat"};
    static final Map<String, String> LANGUAGES = new LinkedHashMap<>();
    static final Map<String, String> COUNTRIES = new LinkedHashMap<>();
    static final Map<String, List<String>> LOCATIONS = new LinkedHashMap<>();

    static {
        LANGUAGES.put("en", "English");
        LANGUAGES.put("de", "Deutsch");
        LANGUAGES.put("fr", "Français");
        COUNTRIES.put("GB", "United Kingdom");
        COUNTRIES.put("DE", "Germany");
        COUNTRIES.put("FR", "France");
        LOCATIONS.put("GB", Arrays.asList("London", "Manchester"));
        LOCATIONS.put("DE", Arrays.asList("Berlin", "Hamburg", "Munich"));
        LOCATIONS.put("FR", Arrays.asList("Paris", "Lyon"));
    }

    @Override
    public JsonObject handle(ApiRequest request) {
        StubUser user = request.getUser();
        if (user == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        Map<String, String> settings = user.getSettings();
        switch (request.getAction()) {
            case "get_available_push_notification_settings":
                JsonArray kinds = new JsonArray();
                for (int id = 1; id <= PUSH_KINDS.length; id++) {
                    JsonObject kind = new JsonObject();
                    kind.addProperty("id", id);
                    kind.addProperty("name", PUSH_KINDS[id - 1]);
                    kind.addProperty("enabled", !settings.containsKey("push") || pushLevels(settings).contains(new JsonPrimitive(id)));
                    kinds.add(kind);
                }
                return DatingApiServer.success(kinds);
            case "change_push_notification_unsubscribe":
                StringBuilder levels = new StringBuilder();
                for (int n = 0; request.get("levels[" + n + "]") != null; n++) {
                    levels.append(n == 0 ? "" : ",").append(Integer.parseInt(request.get("levels[" + n + "]")));
                }
                settings.put("push", levels.toString());
                JsonObject data = new JsonObject();
                data.add("levels", pushLevels(settings));
                return DatingApiServer.success(data);
            case "get_safemode_status":
                return DatingApiServer.success(new JsonPrimitive(settings.containsKey("safemode") ? settings.get("safemode") : "1"));
            case "update_safemode_status":
                if (!"1".equals(request.get("type")) && !"2".equals(request.get("type"))) {
                    return refuse("unknown_safemode", "Unknown safe mode " + request.get("type"));
                }
                settings.put("safemode", request.get("type"));
                return DatingApiServer.success(JsonNull.INSTANCE);
            case "update_incognitomode_status":
                // Incognito is a paid feature: an unpaid member stays seen.
                settings.put("incognito", String.valueOf(user.isPaid() && "on".equals(request.get("type"))));
                JsonObject incognito = new JsonObject();
                incognito.addProperty("enabled", Boolean.parseBoolean(settings.get("incognito")));
                incognito.addProperty("available", user.isPaid());
                return DatingApiServer.success(incognito);
            case "get_autoreply_settings":
                return DatingApiServer.success(autoreplies(settings));
            case "save_autoreply_settings":
                JsonObject autoreplies = autoreplies(settings);
                for (String category : AUTOREPLY_CATEGORIES) {
                    String key = "categories[" + category + "]";
                    JsonObject autoreply = new JsonObject();
                    if (request.get(key + "[message]") != null) {
                        autoreply.addProperty("text_id", -1);
                        autoreply.addProperty("message", request.get(key + "[message]"));
                    } else if (request.get(key + "[message_id]") != null) {
                        autoreply.addProperty("text_id", Integer.parseInt(request.get(key + "[message_id]")));
                    } else if (request.get(key) == null) {
                        continue;
                    } else {
                        autoreply.addProperty("text_id", 0);
                    }
                    autoreply.addProperty("enabled", autoreply.get("text_id").getAsInt() != 0);
                    autoreplies.add(category, autoreply);
                }
                settings.put("autoreply", autoreplies.toString());
                return DatingApiServer.success(autoreplies);
            case "get_available_languages":
                JsonObject languages = new JsonObject();
                languages.add("languages", new Gson().toJsonTree(LANGUAGES));
                return DatingApiServer.success(languages);
            case "set_users_language":
                if (!LANGUAGES.containsKey(request.get("preferred_language"))) {
                    return refuse("unknown_language", "Unknown language " + request.get("preferred_language"));
                }
                settings.put("language", request.get("preferred_language"));
                return DatingApiServer.success(JsonNull.INSTANCE);
            case "get_countries":
                JsonArray countries = new JsonArray();
                for (Map.Entry<String, String> country : COUNTRIES.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", country.getKey());
                    item.addProperty("name", country.getValue());
                    countries.add(item);
                }
                return DatingApiServer.success(countries);
            case "set_country":
                if (!COUNTRIES.containsKey(request.get("country_code"))) {
                    return refuse("unknown_country", "Unknown country " + request.get("country_code"));
                }
                user.setLocation(LOCATIONS.get(request.get("country_code")).get(0), COUNTRIES.get(request.get("country_code")));
                return DatingApiServer.success(JsonNull.INSTANCE);
            case "get_locations":
                JsonArray locations = new JsonArray();
                for (Map.Entry<String, List<String>> country : LOCATIONS.entrySet()) {
                    String asked = request.get("country");
                    if (asked == null || asked.equals(country.getKey()) || asked.equals(COUNTRIES.get(country.getKey()))) {
                        for (String location : country.getValue()) {
                            locations.add(location);
                        }
                    }
                }
                return DatingApiServer.success(locations);
            case "update_user_post_code":
            default:
                String city = request.get("city") == null ? user.getCity() : request.get("city");
                String country = null;
                for (Map.Entry<String, List<String>> place : LOCATIONS.entrySet()) {
                    country = place.getValue().contains(city) ? COUNTRIES.get(place.getKey()) : country;
                }
                if (country == null) {
                    return refuse("unknown_location", "Unknown location " + city);
                }
                user.setLocation(city, country);
                settings.put("post_code", request.get("post_code"));
                JsonObject address = new JsonObject();
                address.addProperty("post_code", request.get("post_code"));
                address.addProperty("city", city);
                address.addProperty("country", country);
                return DatingApiServer.success(address);
        }
    }

    private static JsonArray pushLevels(Map<String, String> settings) {
        JsonArray levels = new JsonArray();
        for (String level : settings.get("push").split(",")) {
            if (!level.isEmpty()) {
                levels.add(Integer.parseInt(level));
            }
        }
        return levels;
    }

    private static JsonObject autoreplies(Map<String, String> settings) {
        if (settings.containsKey("autoreply")) {
            return new JsonParser().parse(settings.get("autoreply")).getAsJsonObject();
        }
        JsonObject autoreplies = new JsonObject();
        for (String category : AUTOREPLY_CATEGORIES) {
            JsonObject autoreply = new JsonObject();
            autoreply.addProperty("text_id", 0);
            autoreply.addProperty("enabled", false);
            autoreplies.add(category, autoreply);
        }
        return autoreplies;
    }

    private static JsonObject refuse(String code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        return DatingApiServer.error(code, errors);
    }
}
