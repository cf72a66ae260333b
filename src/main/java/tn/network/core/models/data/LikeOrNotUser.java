/*
 * Pairs a member id with gender and photos for one card, built by hand or read by Gson, and offers
 * only getters.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.network.core.models.data.profile.Gender;

/**
 * A member shown as a like-or-not card.
 */
public class LikeOrNotUser {

    @Expose
    private String id;

    @Expose
    private Gender gender;

    @Expose
    private List<Photo> photos;

    /**
     * The photos list is stored as given, so later changes to the caller's list show through
     * getPhotos.
     */
    public LikeOrNotUser(String id, Gender gender, List<Photo> photos) {
        this.id = id;
        this.gender = gender;
        this.photos = photos;
    }

    public String getId() {
        return id;
    }

    public Gender getGender() {
        return gender;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
