/*
 * Wraps the liking member's Profile with the time of the like and an unread flag. The profile id
 * alone gives the entry its identity.
 */
package tn.network.core.models.data;

import java.util.Date;

import tn.network.core.models.data.profile.Profile;

/**
 * A member who liked the own user, and when.
 */
public class WhoLikedMeUser {

    private Profile profile;
    private Date time;
    private boolean unread;

    /**
     * Reads through the profile, so getId, equals and hashCode throw NullPointerException until a
     * non-null profile is set.
     */
    public String getId() {
        return profile.getId();
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * One entry per member.
     */
    @Override
    public boolean equals(Object o) {
        // Time and unread are ignored, so a second like by the same member compares equal and is
        // dropped from a set.
        return o instanceof WhoLikedMeUser && getId().equals(((WhoLikedMeUser) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
