/*
 * Wraps a matched member's Profile with an unread flag; the profile id gives the entry its
 * identity.
 */
package tn.network.core.models.data;

import tn.network.core.models.data.profile.Profile;

/**
 * A member who liked the own user back.
 */
public class MatchesUser {

    private Profile profile;
    private boolean unread;

    /**
     * Delegates to the profile, so getId, equals and hashCode throw NullPointerException until
     * setProfile has stored a non-null profile.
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
        // The unread flag is ignored, so two entries for one member are equal, and a set keeps
        // only one of them.
        return o instanceof MatchesUser && getId().equals(((MatchesUser) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
