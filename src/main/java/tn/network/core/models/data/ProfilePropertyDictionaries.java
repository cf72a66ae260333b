/*
 * Holds the answer that lists, for each profile attribute, the values a member can pick, each a
 * Property with id and title. Gson fills one Fields object from the key fields, and snake_case
 * keys like eye_color reach their fields through @SerializedName. Because fields is created at
 * construction, getFields returns an empty Fields, not null, when the JSON has no fields key; the
 * lists inside it then stay null.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lists of values each profile attribute can take (the server's or the built-in ones).
 */
public class ProfilePropertyDictionaries {

    /**
     * Overwritten by Gson when the JSON carries fields; kept as this empty instance when the key
     * is absent.
     */
    @Expose
    private Fields fields = new Fields();

    public Fields getFields() {
        return fields;
    }

    /**
     * Every list starts null and is filled by Gson or a setter; no list defaults to empty, so
     * callers must check for null before iterating.
     */
    public static class Fields {

        @Expose
        private List<Property> build;

        @Expose
        private List<Property> children;

        @Expose
        private List<Property> drink;

        @Expose
        private List<Property> education;

        /**
         * Without this name Gson would look for the key eyeColor, find nothing and leave the list
         * null.
         */
        @Expose
        @SerializedName("eye_color")
        private List<Property> eyeColor;

        @Expose
        @SerializedName("hair_color")
        private List<Property> hairColor;

        /**
         * A list of selectable Property values like the rest, not a number.
         */
        @Expose
        private List<Property> height;

        @Expose
        private List<Property> income;

        /**
         * living, naughtyMode, pierced, tattoo and weight have getters only, so only Gson fills
         * them.
         */
        @Expose
        private List<Property> living;

        @Expose
        @SerializedName("marital_status")
        private List<Property> maritalStatus;

        @Expose
        @SerializedName("naughty_mode")
        private List<Property> naughtyMode;

        @Expose
        private List<Property> pierced;

        @Expose
        private List<Property> race;

        @Expose
        private List<Property> religion;

        @Expose
        @SerializedName("sexual_orientation")
        private List<Property> sexualOrientation;

        @Expose
        private List<Property> smoke;

        @Expose
        private List<Property> tattoo;

        @Expose
        private List<Property> weight;

        /**
         * Has a setter but no getter; as an exposed field it is still written out when the object
         * is serialised.
         */
        @Expose
        @SerializedName("target_gender")
        private List<Property> targetGender;

        /**
         * Getters hand out the stored list itself and setters keep the list they are given, so no
         * copy separates this dictionary from its callers.
         */
        public List<Property> getBuild() {
            return build;
        }

        public void setBuild(List<Property> build) {
            this.build = build;
        }

        public List<Property> getChildren() {
            return children;
        }

        public void setChildren(List<Property> children) {
            this.children = children;
        }

        public List<Property> getDrink() {
            return drink;
        }

        public void setDrink(List<Property> drink) {
            this.drink = drink;
        }

        public List<Property> getEducation() {
            return education;
        }

        public void setEducation(List<Property> education) {
            this.education = education;
        }

        public List<Property> getEyeColor() {
            return eyeColor;
        }

        public void setEyeColor(List<Property> eyeColor) {
            this.eyeColor = eyeColor;
        }

        public List<Property> getHairColor() {
            return hairColor;
        }

        public void setHairColor(List<Property> hairColor) {
            this.hairColor = hairColor;
        }

        public List<Property> getHeight() {
            return height;
        }

        public void setHeight(List<Property> height) {
            this.height = height;
        }

        public List<Property> getIncome() {
            return income;
        }

        public void setIncome(List<Property> income) {
            this.income = income;
        }

        public List<Property> getLiving() {
            return living;
        }

        public List<Property> getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(List<Property> maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public List<Property> getNaughtyMode() {
            return naughtyMode;
        }

        public List<Property> getPierced() {
            return pierced;
        }

        public List<Property> getRace() {
            return race;
        }

        public void setRace(List<Property> race) {
            this.race = race;
        }

        public List<Property> getReligion() {
            return religion;
        }

        public void setReligion(List<Property> religion) {
            this.religion = religion;
        }

        public List<Property> getSexualOrientation() {
            return sexualOrientation;
        }

        public void setSexualOrientation(List<Property> sexualOrientation) {
            this.sexualOrientation = sexualOrientation;
        }

        public List<Property> getSmoke() {
            return smoke;
        }

        public void setSmoke(List<Property> smoke) {
            this.smoke = smoke;
        }

        public List<Property> getTattoo() {
            return tattoo;
        }

        public List<Property> getWeight() {
            return weight;
        }

        /**
         * Replaces whatever list Gson read from target_gender.
         */
        public void setTargetGender(List<Property> targetGender) {
            this.targetGender = targetGender;
        }
    }
}
