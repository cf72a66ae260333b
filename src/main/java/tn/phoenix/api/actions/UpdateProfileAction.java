/*
 * Sends the user's editable profile fields to "/profile/update" as flat form parameters, then lets
 * the base class add its own. Text fields are sent only when non-empty, and coded properties only
 * when non-null, as their id.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Map;

import tn.network.core.models.data.Property;
import tn.network.core.models.data.ServerResponse;
import tn.network.core.models.data.profile.Profile;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;
import tn.phoenix.api.ServerSession;

public class UpdateProfileAction extends ServerAction<ServerResponse> {

    private final Profile profile;
    /**
     * Formats the birthday as year-month-day, so 5 March 1990 becomes "1990-03-05". It is one
     * static instance shared by every action.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public UpdateProfileAction(Profile profile) {
        this.profile = profile;
    }

    @Override
    public String getUrl() {
        return "/profile/update";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Unlike the other fields, the birthday is formatted before fillParam sees it, so the
        // profile must have a birthday set.
        fillParam(params, "birthday", DATE_FORMAT.format(profile.getBirthday()));
        fillParam(params, "description", profile.getDescription());
        fillParam(params, "sexual_orientation", profile.getSexualOrientation());
        fillParam(params, "marital_status", profile.getMaritalStatus());
        fillParam(params, "children", profile.getChildren());
        fillParam(params, "living", profile.getLiving());
        fillParam(params, "race", profile.getRace());
        fillParam(params, "religion", profile.getReligion());
        fillParam(params, "height", profile.getHeight());
        fillParam(params, "weight", profile.getWeight());
        fillParam(params, "build", profile.getBuild());
        fillParam(params, "hair_color", profile.getHairColor());
        fillParam(params, "eye_color", profile.getEyeColor());
        fillParam(params, "tattoo", profile.getTattoo());
        fillParam(params, "pierced", profile.getPierced());
        fillParam(params, "smoke", profile.getSmoke());
        fillParam(params, "drink", profile.getDrink());
        fillParam(params, "education", profile.getEducation());
        fillParam(params, "income", profile.getIncome());
        fillParam(params, "profession", profile.getProfession());
        // Called after the profile fields, so the base class adds its parameters to the same map
        // last.
        super.onRequestCreate(params, session);
    }

    /**
     * Null and empty strings both add nothing, which leaves the key absent.
     */
    private static void fillParam(Map<String, ParamValue<?>> params, String param, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(param, new SingleParamValue<>(value));
        }
    }

    /**
     * Sends the property's id, not its title; a null property adds nothing.
     */
    private static void  fillParam(Map<String, ParamValue<?>> params, String param, Property property) {
        if (property != null) {
            params.put(param, new SingleParamValue<>(property.getId()));
        }

    }

}
