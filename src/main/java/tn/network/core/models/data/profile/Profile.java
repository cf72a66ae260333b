/*
 * Models a member profile that is both mapped by Gson and passed between Android components as a
 * Parcelable. The JSON form carries every @Expose field; the parcel carries a smaller set written
 * by writeToParcel and read back in the same order by the Parcel constructor. Photos go through
 * the helpers writePhoto and readPhoto, which put a presence flag before each photo. Transient
 * flags are client state: Gson leaves them out, and only inited and blockedUser cross the parcel.
 */
package tn.network.core.models.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tn.network.core.models.data.Photo;
import tn.network.core.models.data.ProfilePropertyDictionaries;
import tn.network.core.models.data.Property;

/**
 * A member's profile. Serialized as a whole it also names the fields a profile graph request asks
 * for, so the nested geo and looking objects are always present.
 */
public class Profile implements Parcelable {

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel. newArray only
     * allocates the array.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Expose
    private String id;

    @Expose
    private String login;

    @Expose
    private int age;

    @Expose
    private Gender gender;

    @Expose
    private Date birthday;

    @Expose
    private String description;

    @Expose
    private boolean paid;

    /**
     * Created at once so a fresh Profile serializes geo as an object with null keys. It also lets
     * the Parcel constructor write city and country into it straight away.
     */
    @Expose
    private Geo geo = new Geo();

    @Expose
    @SerializedName("looking")
    private LookingFor lookingFor = new LookingFor();

    @Expose
    private List<Photo> photos;

    @Expose
    @SerializedName("primary")
    private Photo primaryPhoto;

    @Expose
    @SerializedName("photo_count")
    private int photoCount;

    @Expose
    private Property build;

    @Expose
    private Property children;

    @Expose
    private Property drink;

    @Expose
    private Property education;

    @Expose
    @SerializedName("eye_color")
    private Property eyeColor;

    @Expose
    @SerializedName("hair_color")
    private Property hairColor;

    @Expose
    private Property height;

    @Expose
    private Property income;

    @Expose
    private Property living;

    @Expose
    @SerializedName("marital_status")
    private Property maritalStatus;

    @Expose
    private Property pierced;

    @Expose
    private Property race;

    @Expose
    private Property religion;

    @Expose
    @SerializedName("sexual_orientation")
    private Property sexualOrientation;

    @Expose
    private Property smoke;

    @Expose
    private Property tattoo;

    @Expose
    private Property weight;

    @Expose
    private Property profession;

    @Expose
    private ProfileActivity activity;

    @Expose
    @SerializedName("activity_history")
    private ActivityHistory activityHistory;

    @Expose
    @SerializedName("user_attributes_dictionaries")
    private ProfilePropertyDictionaries dictionaries;

    /**
     * Gson skips transient fields by default, so these never appear in requests or responses.
     */
    private transient boolean inited;
    private transient boolean blockedUser;
    private transient boolean online;

    public Profile() {
    }

    /**
     * Reads what writeToParcel wrote, in the same order.
     */
    protected Profile(Parcel in) {
        id = in.readString();
        login = in.readString();
        age = in.readInt();
        // -1 marks a null gender. Any other value is an ordinal, so 1 becomes FEMALE.
        int genderIndex = in.readInt();
        gender = genderIndex < 0 ? null : Gender.values()[genderIndex];
        long birthdayTime = in.readLong();
        // -1 marks a null birthday, matching the sentinel that writeToParcel writes.
        birthday = birthdayTime < 0 ? null : new Date(birthdayTime);
        description = in.readString();
        paid = in.readInt() == 1;
        // By now the field initializer has already created geo, so these assignments can't hit
        // null.
        geo.city = in.readString();
        geo.country = in.readString();
        primaryPhoto = readPhoto(in);
        photoCount = in.readInt();
        // A size of -1 restores a null list, while 0 restores an empty one, so hasPhotos gives the
        // same answer after the trip.
        int size = in.readInt();
        if (size >= 0) {
            photos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                photos.add(readPhoto(in));
            }
        }
        inited = in.readInt() == 1;
        blockedUser = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(login);
        dest.writeInt(age);
        // The parcel stores ordinal(), not getIndex(). Reordering the Gender constants would
        // change how parcels written before the change are read.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeLong(birthday == null ? -1 : birthday.getTime());
        dest.writeString(description);
        dest.writeInt(paid ? 1 : 0);
        dest.writeString(geo.city);
        dest.writeString(geo.country);
        writePhoto(dest, primaryPhoto);
        dest.writeInt(photoCount);
        // The list length goes first so the reader knows how many writePhoto records follow.
        dest.writeInt(photos == null ? -1 : photos.size());
        if (photos != null) {
            for (Photo photo : photos) {
                writePhoto(dest, photo);
            }
        }
        dest.writeInt(inited ? 1 : 0);
        dest.writeInt(blockedUser ? 1 : 0);
    }

    /**
     * A leading 1 or 0 tells readPhoto whether four strings follow. readPhoto passes them, in this
     * order, as the four Photo constructor arguments, so both sides must change together.
     */
    private static void writePhoto(Parcel dest, Photo photo) {
        dest.writeInt(photo == null ? 0 : 1);
        if (photo != null) {
            dest.writeString(photo.getId());
            dest.writeString(photo.getFullSizeUrl());
            dest.writeString(photo.getAvatarUrl());
            dest.writeString(photo.getPreviewUrl());
        }
    }

    private static Photo readPhoto(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        return new Photo(in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isCommunicateForFree() {
        return false;
    }

    public boolean isVip() {
        return false;
    }

    public Geo getGeo() {
        return geo;
    }

    public LookingFor getLookingFor() {
        return lookingFor;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Looks only at the loaded list, not at photoCount, so a profile with a count but no list
     * gives false.
     */
    public boolean hasPhotos() {
        return photos != null && !photos.isEmpty();
    }

    public Photo getPrimaryPhoto() {
        return primaryPhoto;
    }

    public void setPrimaryPhoto(Photo primaryPhoto) {
        this.primaryPhoto = primaryPhoto;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public Property getBuild() {
        return build;
    }

    public Property getChildren() {
        return children;
    }

    public Property getDrink() {
        return drink;
    }

    public Property getEducation() {
        return education;
    }

    public Property getEyeColor() {
        return eyeColor;
    }

    public Property getHairColor() {
        return hairColor;
    }

    public Property getHeight() {
        return height;
    }

    public Property getIncome() {
        return income;
    }

    public Property getLiving() {
        return living;
    }

    public Property getMaritalStatus() {
        return maritalStatus;
    }

    public Property getPierced() {
        return pierced;
    }

    public Property getRace() {
        return race;
    }

    public Property getReligion() {
        return religion;
    }

    public Property getSexualOrientation() {
        return sexualOrientation;
    }

    public Property getSmoke() {
        return smoke;
    }

    public Property getTattoo() {
        return tattoo;
    }

    public Property getWeight() {
        return weight;
    }

    public Property getProfession() {
        return profession;
    }

    public ProfileActivity getActivity() {
        return activity;
    }

    public ActivityHistory getActivityHistory() {
        return activityHistory;
    }

    public ProfilePropertyDictionaries getDictionaries() {
        return dictionaries;
    }

    /**
     * True once the profile holds the server's data, not just an id.
     */
    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBlockedUser() {
        return blockedUser;
    }

    public void setBlockedUser(boolean blockedUser) {
        this.blockedUser = blockedUser;
    }

    /**
     * Only city and country exist here, and both are parceled as plain strings.
     */
    public static class Geo {

        @Expose
        private String city;

        @Expose
        private String country;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * Whom the member is looking for.
     */
    public static class LookingFor {

        @Expose
        private Gender gender;

        @Expose
        private Property religion;

        @Expose
        private Property race;

        @Expose
        @SerializedName("naughty_mode")
        private Property naughtyMode;

        public Gender getGender() {
            return gender;
        }

        public void setGender(Gender gender) {
            this.gender = gender;
        }

        public Property getReligion() {
            return religion;
        }

        public Property getRace() {
            return race;
        }

        public Property getNaughtyMode() {
            return naughtyMode;
        }
    }

    /**
     * Wraps the JSON list of history entries. It is not parceled.
     */
    public static class ActivityHistory {

        @Expose
        private List<ActivityHistoryItem> list;

        public List<ActivityHistoryItem> getList() {
            return list;
        }

        public static class ActivityHistoryItem {

            @Expose
            public String action;

            /**
             * An int here, while ProfileActivity keeps its own isNew as a boolean.
             */
            @Expose
            public int isNew;

            @Expose
            public String type;
        }
    }
}
