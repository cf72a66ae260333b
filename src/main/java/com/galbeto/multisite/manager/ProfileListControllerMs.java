/*
 * Keeps the profiles in one display list, with position pointing at the current one, plus a queue
 * of ids still to be shown in insertion order. getNextProfile takes the current id out of the
 * queue and walks position forward to the next profile still queued. Removals before position move
 * it back so it stays on the same profile, and insertions land at position so the new profile
 * becomes current. Blocked ids outlive clear and setProfiles, so addProfile and prependProfile
 * refuse them.
 */
package com.galbeto.multisite.manager;

import com.galbeto.sdk.manager.ProfileListController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tn.network.core.models.data.LikeOrNotUser;
import tn.network.core.models.data.profile.Profile;

/**
 * Profiles shown one at a time in list order. The queue holds the ids not yet shown; skipping
 * or showing a profile takes it out. Hidden profiles are blocked and never come back.
 */
public class ProfileListControllerMs extends ProfileListController {
    private final List<Profile> profiles = new ArrayList<>();
    /**
     * LinkedHashSet keeps ids unique and in the order they were added.
     */
    private final Set<String> queue = new LinkedHashSet<>();
    /**
     * Only hideProfile adds to this set, and nothing here removes from it, not even clear.
     */
    private final Set<String> blocked = new HashSet<>();
    /**
     * May equal profiles.size(), which means there is no current profile.
     */
    private int position;
    /**
     * While true, hasMore reports false whatever the queue holds.
     */
    private boolean refreshing;

    @Override
    public Profile getProfileById(String id) {
        // Linear scan in list order that returns the first profile with an equal id.
        for (Profile profile : profiles) {
            if (profile.getId().equals(id)) {
                return profile;
            }
        }
        return null;
    }

    @Override
    public void setProfiles(List<Profile> list) {
        // Clearing resets position to 0 and empties the queue; blocked ids remain and addProfile
        // filters them out, and an id repeated in the list is added once.
        clear();
        for (Profile profile : list) {
            addProfile(profile);
        }
    }

    @Override
    public List<Profile> getProfiles() {
        return profiles;
    }

    @Override
    public boolean hasMore() {
        return !refreshing && !queue.isEmpty();
    }

    @Override
    public String getCurrentId() {
        Profile profile = getCurrentProfile();
        return profile != null ? profile.getId() : null;
    }

    @Override
    public Profile getCurrentProfile() {
        // Null once position has run past the end, such as after the last profile or on an empty
        // list.
        return position < profiles.size() ? profiles.get(position) : null;
    }

    /**
     * Moves on to the next profile still queued and returns it, or null at the end of the list.
     */
    @Override
    public Profile getNextProfile() {
        // Example: setProfiles(A, B, C) gives position 0 and queue {A, B, C}; the first call takes
        // A out as current, stops at B and returns it. If B was skipped, the loop walks on to C
        // instead. After the last profile, position reaches 3 and null comes back.
        Profile current = getCurrentProfile();
        if (current != null) {
            // The current profile counts as seen, so it leaves the queue even if this method never
            // returned it.
            queue.remove(current.getId());
        }
        while (position < profiles.size() && !queue.contains(profiles.get(position).getId())) {
            position++;
        }
        Profile next = getCurrentProfile();
        if (next != null) {
            // The returned profile leaves the queue too, so isInQueue is false for it from now on.
            queue.remove(next.getId());
        }
        return next;
    }

    @Override
    public void removeProfile(Profile profile) {
        removeProfileById(profile.getId());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void addProfile(Profile profile) {
        // Ignores both blocked and already listed ids, so adding a profile twice neither
        // duplicates nor requeues it.
        if (!blocked.contains(profile.getId()) && !containsProfile(profile.getId())) {
            profiles.add(profile);
            queue.add(profile.getId());
        }
    }

    @Override
    public void removeProfileById(String id) {
        Profile profile = getProfileById(id);
        if (profile != null) {
            int index = profiles.indexOf(profile);
            profiles.remove(index);
            // Removing an entry before position shifts later ones left, so position drops by one
            // to stay on the same profile; removing the current one leaves position on its
            // successor.
            if (index < position) {
                position--;
            }
        }
        // The id leaves the queue even when no listed profile has it.
        queue.remove(id);
    }

    @Override
    public boolean isProfileBlocked(String id) {
        return blocked.contains(id);
    }

    @Override
    public void clear() {
        profiles.clear();
        queue.clear();
        // Blocked ids are kept.
        position = 0;
    }

    /**
     * Makes the profile the current one.
     */
    @Override
    public void moveToTop(Profile profile) {
        // Unlike prependProfile, this does not check blocked ids, so a hidden profile comes back
        // through here.
        removeProfileById(profile.getId());
        insertAtCurrent(profile);
    }

    @Override
    public void updateProfile(Profile profile) {
        Profile existing = getProfileById(profile.getId());
        if (existing != null) {
            // The replacement keeps the old entry's list index and queue entry; an unknown id is
            // ignored.
            replaceProfile(existing, profile);
        }
    }

    @Override
    public void skipProfile(String id) {
        // Only the queue changes; the profile stays listed and getNextProfile walks past it.
        queue.remove(id);
    }

    @Override
    public boolean isInQueue(Profile profile) {
        return queue.contains(profile.getId());
    }

    @Override
    public void removeFromQueue(String userId) {
        queue.remove(userId);
    }

    @Override
    public void hideProfile(Profile profile) {
        // Blocked first, so later add or prepend calls refuse the id.
        blocked.add(profile.getId());
        removeProfileById(profile.getId());
    }

    /**
     * Shows the profile before the ones still to come.
     */
    @Override
    public void prependProfile(Profile profile) {
        if (!blocked.contains(profile.getId())) {
            removeProfileById(profile.getId());
            insertAtCurrent(profile);
        }
    }

    @Override
    protected void replaceProfile(Profile existing, Profile replacement) {
        // indexOf finds the entry by Profile equals; updateProfile passes the instance it found in
        // the list.
        profiles.set(profiles.indexOf(existing), replacement);
    }

    @Override
    public boolean containsProfile(String id) {
        return getProfileById(id) != null;
    }

    @Override
    public Profile getProfileFromLike(LikeOrNotUser like) {
        return getProfileById(like.getId());
    }

    @Override
    public boolean hasProfile(Profile profile) {
        return profile != null && containsProfile(profile.getId());
    }

    private void insertAtCurrent(Profile profile) {
        // Math.min keeps the index valid when position is past the end. The profile becomes
        // current and the old current one moves to position+1. Example: list A, B, C with position
        // 1 and D inserted gives A, D, B, C with D current.
        profiles.add(Math.min(position, profiles.size()), profile);
        queue.add(profile.getId());
    }
}
