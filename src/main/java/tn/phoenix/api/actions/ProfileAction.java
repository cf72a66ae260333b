/*
 * Requests a profile, either the user's own or another user's, as a graph object.
 * createGraphObject starts from the JSON tree of an empty Profile and adds or removes keys
 * according to the flags set before the request is built. After a successful reply,
 * onResponseReceived matches each coded profile property against the reply's own dictionaries so
 * that it carries a dictionary title and id. isRedirectFunnel lets callers see whether the
 * server's reply redirects to the funnel.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.PhotoSize;
import tn.network.core.models.data.ProfilePropertyDictionaries;
import tn.network.core.models.data.Property;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.models.data.profile.Profile;
import tn.phoenix.api.GsonConfig;

public class ProfileAction extends GraphAction<ServerResponse<Profile>> {

    private static Gson gson;
    /**
     * Off by default; unless enabled, the "behaviour_banner" key is removed from the graph object,
     * and the same holds for requestAwards and "awards".
     */
    private boolean requestBehaviourBanner;
    private boolean requestAwards;
    private String requestOrigin;
    /**
     * When false, the "user_attributes_dictionaries" key is dropped from the graph object.
     */
    private boolean afterLogin;
    /**
     * Becomes the resize type of the Photo template placed under "photos"; it is left null unless
     * setPhotoSize is called.
     */
    private PhotoSize photoSize;

    public ProfileAction() {
    }

    public ProfileAction(final String userId, String requestOrigin) {
        super(userId);
        this.requestOrigin = requestOrigin;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    @Override
    protected JsonElement createGraphObject() {
        final Profile profile = new Profile();
        // getGson is called here first, which also makes sure the static gson field is set by the
        // time it is used directly further down.
        final JsonElement jsonElement = getGson().toJsonTree(profile);
        jsonElement.getAsJsonObject().remove("messages");
        // The "photos" entry added here is replaced at the end by the serialized Photo, since
        // JsonObject.add overwrites an existing key.
        jsonElement.getAsJsonObject().addProperty("photos", "");
        jsonElement.getAsJsonObject().addProperty("gender", "");
        jsonElement.getAsJsonObject().addProperty("gender_key", "");
        jsonElement.getAsJsonObject().addProperty("user_status", "");
        jsonElement.getAsJsonObject().addProperty("statuses", "");
        jsonElement.getAsJsonObject().addProperty("primary", "");
        jsonElement.getAsJsonObject().addProperty("isIncomingDisabled", "");
        // A non-empty user id means another user's profile, and for it the nested "looking" object
        // loses its "gender" key. This expects the Profile tree to contain a "looking" object;
        // otherwise get returns null and the call throws.
        if (!TextUtils.isEmpty(getUserId())) {
            jsonElement.getAsJsonObject().get("looking").getAsJsonObject().remove("gender");
        }
        if (!afterLogin) {
            jsonElement.getAsJsonObject().remove("user_attributes_dictionaries");
        }

        if (!requestBehaviourBanner) {
            jsonElement.getAsJsonObject().remove("behaviour_banner");
        }
        if (!requestAwards) {
            jsonElement.getAsJsonObject().remove("awards");
        }

        if (!TextUtils.isEmpty(getUserId())) {
            // remove data not allowed for viewing if it is profile of someone else
            jsonElement.getAsJsonObject().remove("splits");
            jsonElement.getAsJsonObject().remove("analyticsData");
            jsonElement.getAsJsonObject().remove("adultContent");
        }

        Photo p = new Photo();
        p.setResizeType(photoSize);

        jsonElement.getAsJsonObject().add("photos", gson.toJsonTree(p));

        return jsonElement;
    }

    @Override
    public void onResponseReceived(ServerResponse.Status status) {
        if (status == ServerResponse.Status.SUCCESS) {
            Profile profile = getResponse().getData();
            // Titles are filled only when the reply includes dictionary fields, and the graph
            // object keeps the "user_attributes_dictionaries" key only when afterLogin is set.
            if (profile.getDictionaries() != null && profile.getDictionaries().getFields() != null) {
                ProfilePropertyDictionaries.Fields dictionary = profile.getDictionaries().getFields();

                fillPropertyTitle(profile.getBuild(), dictionary.getBuild());
                fillPropertyTitle(profile.getChildren(), dictionary.getChildren());
                fillPropertyTitle(profile.getDrink(), dictionary.getDrink());
                fillPropertyTitle(profile.getEducation(), dictionary.getEducation());
                fillPropertyTitle(profile.getEyeColor(), dictionary.getEyeColor());
                fillPropertyTitle(profile.getHairColor(), dictionary.getHairColor());
                fillPropertyTitle(profile.getHeight(), dictionary.getHeight());
                fillPropertyTitle(profile.getIncome(), dictionary.getIncome());
                fillPropertyTitle(profile.getLiving(), dictionary.getLiving());
                fillPropertyTitle(profile.getMaritalStatus(), dictionary.getMaritalStatus());
                fillPropertyTitle(profile.getPierced(), dictionary.getPierced());
                fillPropertyTitle(profile.getRace(), dictionary.getRace());
                fillPropertyTitle(profile.getReligion(), dictionary.getReligion());
                fillPropertyTitle(profile.getSexualOrientation(), dictionary.getSexualOrientation());
                fillPropertyTitle(profile.getSmoke(), dictionary.getSmoke());
                fillPropertyTitle(profile.getTattoo(), dictionary.getTattoo());
                fillPropertyTitle(profile.getWeight(), dictionary.getWeight());
                if (profile.getLookingFor() != null) {
                    fillPropertyTitle(profile.getLookingFor().getReligion(), dictionary.getReligion());
                    fillPropertyTitle(profile.getLookingFor().getRace(), dictionary.getRace());
                    fillPropertyTitle(profile.getLookingFor().getNaughtyMode(), dictionary.getNaughtyMode());
                }
            }

        }
    }

    private static void fillPropertyTitle(Property property, List<Property> dictionary) {
        fillPropertyTitle(property, dictionary, true);
    }

    /**
     * With fillIds true, which is what the two-argument overload passes, matching goes through
     * fillPropertyId. With false, a dictionary entry whose id equals the property's id lends its
     * title. A null property or dictionary leaves everything unchanged.
     */
    private static void fillPropertyTitle(Property property, List<Property> dictionary, boolean fillIds) {
        if (property != null && dictionary != null) {
            if (fillIds) {
                fillPropertyId(property, dictionary);
            } else {
                for (Property item : dictionary) {
                    if (item.getId().equals(property.getId())) {
                        property.setTitle(item.getTitle());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the first dictionary entry whose title equals the property's current id, then copies
     * that entry's title and id onto the property. For example, a property with id "Slim" that
     * matches the entry {id "3", title "Slim"} ends up with id "3". With no match, the property is
     * left as it was.
     */
    private static void fillPropertyId(Property property, List<Property> dictionary) {
        for (Property item : dictionary) {
            if (item.getTitle().equals(property.getId())) {
                property.setTitle(item.getTitle());
                property.setId(item.getId());
                break;
            }
        }
    }

    /**
     * Only a null user id counts as the own profile; an empty id gives false here, even though
     * createGraphObject treats it like the own profile.
     */
    public boolean isOwnProfileRequest() {
        return getUserId() == null;
    }

    public void setRequestBehaviourBanner(boolean enabled) {
        requestBehaviourBanner = enabled;
    }

    public boolean isBehaviorBannerRequested() {
        return requestBehaviourBanner;
    }

    public void setRequestAwards(boolean enabled) {
        requestAwards = enabled;
    }

    /**
     * Returns false when there is no response or meta yet, and true only when the redirect is
     * exactly "funnel".
     */
    public boolean isRedirectFunnel() {
        if (getResponse() == null || getResponse().getMeta() == null) {
            return false;
        }
        final String redirect = getResponse().getMeta().getRedirect();
        return !TextUtils.isEmpty(redirect) && redirect.equals("funnel");
    }

    public String getRequestOrigin() {
        return requestOrigin;
    }

    public boolean isAfterLogin() {
        return afterLogin;
    }

    public void setAfterLogin(boolean afterLogin) {
        this.afterLogin = afterLogin;
    }

    public void setPhotoSize(PhotoSize photoSize) {
        this.photoSize = photoSize;
    }
}
