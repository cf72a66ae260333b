/*
 * Describes one member as read from the server. Most fields are fixed after reading; only the
 * description, birthday and the properties handled by getProperty and setProperty can be changed.
 * Those two methods map a PropertyTypeMS to a field and must be kept in step, or a value set
 * through one cannot be read back through the other.
 */
package tn.multisite.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import tn.network.core.models.data.Property;
import tn.network.core.models.data.profile.Gender;

/**
 * A member as the multisite server describes it (read through UserDeserializer).
 */
public class UserMs {

    @Expose
    private String oid;

    @Expose
    private String screenname;

    @Expose
    private String email;

    /**
     * Read from user_key, which is separate from oid.
     */
    @Expose
    @SerializedName("user_key")
    private String userKey;

    @Expose
    private Gender gender;

    /**
     * Read separately from birthday. setBirthday does not recompute it, so the two can disagree
     * after an edit.
     */
    @Expose
    private int age;

    @Expose
    private Date birthday;

    @Expose
    private String description;

    @Expose
    @SerializedName("country_of_birth")
    private String countryOfBirth;

    @Expose
    private String country;

    @Expose
    private String city;

    /**
     * getInterests returns this same array, so a caller changing its elements changes this object.
     */
    @Expose
    private int[] interests;

    /**
     * Read from age_pr_min and age_pr_max. Nothing checks that min is at most max.
     */
    @Expose
    @SerializedName("age_pr_min")
    private int agePrMin;

    @Expose
    @SerializedName("age_pr_max")
    private int agePrMax;

    /**
     * Read from is_paid, and false if the key is missing.
     */
    @Expose
    @SerializedName("is_paid")
    private boolean paid;

    /**
     * Read from is_online, and false if the key is missing.
     */
    @Expose
    @SerializedName("is_online")
    private boolean online;

    /**
     * A list of photo objects, while photoFullsize below is a single string read from
     * photo_fullsize.
     */
    @Expose
    private List<UserPhotoMs> photos;

    @Expose
    @SerializedName("photo_fullsize")
    private String photoFullsize;

    /**
     * Each Property below is read under the field's own name. Only some of them are reachable
     * through getProperty.
     */
    @Expose
    private Property build;

    @Expose
    private Property drinker;

    @Expose
    private Property education;

    @Expose
    private Property employment;

    @Expose
    private Property familystatus;

    /**
     * politics, employment, weight and profession have no case in getProperty or setProperty, so
     * only their own getters reach them.
     */
    @Expose
    private Property politics;

    @Expose
    private Property religion;

    @Expose
    private Property smoker;

    @Expose
    private Property children;

    @Expose
    private Property height;

    @Expose
    private Property haircol;

    @Expose
    private Property race;

    @Expose
    private Property eyecol;

    @Expose
    private Property weight;

    @Expose
    private Property income;

    @Expose
    private Property profession;

    @Expose
    private Property sexuality;

    public String getOid() {
        return oid;
    }

    public String getScreenname() {
        return screenname;
    }

    public String getEmail() {
        return email;
    }

    public String getUserKey() {
        return userKey;
    }

    public Gender getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Replaces the text with no check, so null is allowed.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public int[] getInterests() {
        return interests;
    }

    public int getAgePrMin() {
        return agePrMin;
    }

    public int getAgePrMax() {
        return agePrMax;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isOnline() {
        return online;
    }

    public List<UserPhotoMs> getPhotos() {
        return photos;
    }

    public String getPhotoFullsize() {
        return photoFullsize;
    }

    public Property getBuild() {
        return build;
    }

    public Property getDrinker() {
        return drinker;
    }

    public Property getEducation() {
        return education;
    }

    public Property getEmployment() {
        return employment;
    }

    public Property getFamilystatus() {
        return familystatus;
    }

    public Property getPolitics() {
        return politics;
    }

    public Property getReligion() {
        return religion;
    }

    public Property getSmoker() {
        return smoker;
    }

    public Property getChildren() {
        return children;
    }

    public Property getHeight() {
        return height;
    }

    public Property getHaircol() {
        return haircol;
    }

    public Property getRace() {
        return race;
    }

    public Property getEyecol() {
        return eyecol;
    }

    public Property getWeight() {
        return weight;
    }

    public Property getIncome() {
        return income;
    }

    public Property getProfession() {
        return profession;
    }

    public Property getSexuality() {
        return sexuality;
    }

    /**
     * Replaces only birthday and leaves age as it is.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * The property of that type as the own-profile screen edits it; null for a type it has no field for.
     */
    public Property getProperty(PropertyTypeMS type) {
        // Field names differ from type names in two places: ABOUT_DRINK reads drinker and
        // ABOUT_ORIENTATION reads sexuality. A null type throws NullPointerException at the
        // switch.
        switch (type) {
            case ABOUT_BUILD: return build;
            case ABOUT_HEIGHT: return height;
            case ABOUT_DRINK: return drinker;
            case ABOUT_SMOKER: return smoker;
            case ABOUT_FAMILY_STATUS: return familystatus;
            case ABOUT_HAIRCOL: return haircol;
            case ABOUT_EYECOL: return eyecol;
            case ABOUT_RACE: return race;
            case ABOUT_CHILDREN: return children;
            case ABOUT_RELIGION: return religion;
            case ABOUT_EDUCATION: return education;
            case ABOUT_ORIENTATION: return sexuality;
            case ABOUT_INCOME: return income;
            // Any type without a case, such as one added to PropertyTypeMS later, returns null.
            default: return null;
        }
    }

    /**
     * Writes the field that getProperty reads for the same type. For example,
     * setProperty(ABOUT_ORIENTATION, p) sets sexuality, which getSexuality then returns.
     */
    public void setProperty(PropertyTypeMS type, Property property) {
        switch (type) {
            case ABOUT_BUILD: build = property; break;
            case ABOUT_HEIGHT: height = property; break;
            case ABOUT_DRINK: drinker = property; break;
            case ABOUT_SMOKER: smoker = property; break;
            case ABOUT_FAMILY_STATUS: familystatus = property; break;
            case ABOUT_HAIRCOL: haircol = property; break;
            case ABOUT_EYECOL: eyecol = property; break;
            case ABOUT_RACE: race = property; break;
            case ABOUT_CHILDREN: children = property; break;
            case ABOUT_RELIGION: religion = property; break;
            case ABOUT_EDUCATION: education = property; break;
            case ABOUT_ORIENTATION: sexuality = property; break;
            case ABOUT_INCOME: income = property; break;
            // A type without a case is silently ignored and nothing is stored, so add new cases
            // here and in getProperty together.
            default: break;
        }
    }
}
