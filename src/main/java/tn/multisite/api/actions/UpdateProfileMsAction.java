/*
 * Turns a UserMs into the parameter map for the update_profile request, which expects the updated
 * UserMs back. Plain fields are copied as they are. The birthday is split into year, month and
 * day. Each interest id becomes its own key with the value 1. Location text and profile properties
 * are added only when they hold a value.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.PropertyTypeMS;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.Property;
import tn.network.core.okhttp.ParamValue;
import tn.network.core.okhttp.SingleParamValue;

public class UpdateProfileMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    /**
     * Every value sent is read from this object when onRequestCreate runs, so edits made to the
     * same object before that call are what reaches the server.
     */
    private final UserMs currentUser;

    public UpdateProfileMsAction(UserMs currentUser) {
        this.currentUser = currentUser;
    }


    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("screenname", new SingleParamValue<>(currentUser.getScreenname()));
        params.put("email", new SingleParamValue<>(currentUser.getEmail()));
        params.put("desc", new SingleParamValue<>(currentUser.getDescription()));

        // The Calendar uses the device's default time zone, so the date that is sent is the
        // birthday's local calendar date. getBirthday must not return null here.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentUser.getBirthday());

        params.put("birthday_year", new SingleParamValue<>(cal.get(Calendar.YEAR)));
        // Calendar.MONTH counts from zero, so adding 1 sends a month from 1 to 12: a March
        // birthday gives MONTH 2 and sends 3.
        params.put("birthday_month", new SingleParamValue<>(cal.get(Calendar.MONTH) + 1));
        params.put("birthday_day",  new SingleParamValue<>(cal.get(Calendar.DATE)));

        // Null interests add nothing. For interests {4, 9}, the keys "&interests[4]" and
        // "&interests[9]" are each put with 1. A repeated id maps to the same key, so it appears
        // only once.
        final int[] interests = currentUser.getInterests();
        if (interests != null) {
            for (int i = 0; i < interests.length; i++) {
                params.put(String.format("&interests[%s]", interests[i]), new SingleParamValue<>(1));
            }
        }

        // TextUtils.isEmpty is true for both null and "", so a blank location field is left out
        // instead of being sent empty.
        if (!TextUtils.isEmpty(currentUser.getCountryOfBirth())) {
            params.put("country_of_birth", new SingleParamValue<>(currentUser.getCountryOfBirth()));
        }

        if (!TextUtils.isEmpty(currentUser.getCountry())) {
            params.put("country", new SingleParamValue<>(currentUser.getCountry()));
        }

        if (!TextUtils.isEmpty(currentUser.getCity())) {
            params.put("city", new SingleParamValue<>(currentUser.getCity()));
        }

        // Both age preference bounds are sent on every request, with no check for whether they are
        // set.
        params.put("age_pr_min", new SingleParamValue<>(currentUser.getAgePrMin()));
        params.put("age_pr_max", new SingleParamValue<>(currentUser.getAgePrMax()));

        // Each attribute goes through addPropertyToParams, so only the ones the user has set reach
        // the request.
        addPropertyToParams(params, PropertyTypeMS.ABOUT_BUILD, currentUser.getBuild());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_DRINK, currentUser.getDrinker());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_EDUCATION, currentUser.getEducation());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_EMPLOYMENT, currentUser.getEmployment());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_FAMILY_STATUS, currentUser.getFamilystatus());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_POLITICS, currentUser.getPolitics());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_RELIGION, currentUser.getReligion());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_SMOKER, currentUser.getSmoker());

        addPropertyToParams(params, PropertyTypeMS.ABOUT_CHILDREN, currentUser.getChildren());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_HEIGHT, currentUser.getHeight());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_HAIRCOL, currentUser.getHaircol());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_RACE, currentUser.getRace());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_EYECOL, currentUser.getEyecol());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_WEIGHT, currentUser.getWeight());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_INCOME, currentUser.getIncome());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_PROFESSION, currentUser.getProfession());
        addPropertyToParams(params, PropertyTypeMS.ABOUT_ORIENTATION, currentUser.getSexuality());
    }

    /**
     * Puts the property's id under the key taken from propertyType, and only when property is
     * non-null. An unset attribute leaves its key out of the map entirely.
     */
    private void addPropertyToParams(Map<String, ParamValue<?>> params, PropertyTypeMS propertyType, Property property) {
        if (property != null) {
            params.put(propertyType.getKey(), new SingleParamValue<>(property.getId()));
        }
    }
}
