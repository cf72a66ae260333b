/*
 * Adds basic search criteria on top of the sdk's SearchData. It has no annotations, so it is
 * filled only through setters. No setter checks its input or changes another field.
 */
package tn.multisite.api.data;

import com.galbeto.sdk.model.SearchData;

import tn.network.core.models.data.profile.Gender;

/**
 * The search form: whom to look for and where, with the distance and advanced criteria of the
 * sdk's SearchData.
 */
public class SearchDataMs extends SearchData {

    /**
     * Null until setGender is called.
     */
    private Gender gender;
    /**
     * Both ages start at 0, and nothing keeps startAge at or below endAge. A form that sets 40 and
     * 25 keeps both values as they are.
     */
    private int startAge;
    private int endAge;
    /**
     * location, countryCode and profession are free strings, null until set.
     */
    private String location;
    private String countryCode;
    private String profession;
    /**
     * The three filters are independent and all default to false, which means off.
     */
    private boolean withPhoto;
    private boolean online;
    private boolean newMembers;

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public boolean isWithPhoto() {
        return withPhoto;
    }

    public void setWithPhoto(boolean withPhoto) {
        this.withPhoto = withPhoto;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isNewMembers() {
        return newMembers;
    }

    public void setNewMembers(boolean newMembers) {
        this.newMembers = newMembers;
    }
}
