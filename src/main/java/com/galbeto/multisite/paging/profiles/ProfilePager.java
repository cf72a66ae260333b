/*
 * Tracks the visible row range of a profile list and maps rows to profiles through an optional
 * PagerListener. The first time a profile id is seen, it is queued. Once the queue holds at least
 * limit ids, the ids go out together in one MarkUsersAsViewedMsAction through the app's config
 * manager, and the queue is cleared. cancel flushes whatever is queued. Every range update reads
 * the profiles, the limit and the listener, so these setters take effect from the next update on.
 */
package com.galbeto.multisite.paging.profiles;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.sdk.DatingApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tn.multisite.api.actions.MarkUsersAsViewedMsAction;
import tn.network.core.models.data.profile.Profile;

/**
 * Follows the rows on screen and tells the server which users were seen, a batch at a time
 * (limit ids per request). Each user is reported once.
 */
public class ProfilePager {
    private final DatingApplicationMS app;
    /**
     * Every id ever queued. It is never cleared, so an id is reported at most once for the life of
     * this pager, even after setProfiles.
     */
    private final Set<String> reported = new HashSet<>();
    private final List<String> pending = new ArrayList<>();
    private List<Profile> profiles = new ArrayList<>();
    private PagerListener listener;
    private int limit;
    private int firstVisible = -1;
    private int lastVisible = -1;

    public ProfilePager(DatingApplication app) {
        this.app = (DatingApplicationMS) app;
    }

    public void setProfiles(List<Profile> profiles) {
        this.profiles = profiles;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setListener(PagerListener listener) {
        this.listener = listener;
    }

    public void onVisibleRangeChanged(int first, int last) {
        firstVisible = first;
        lastVisible = last;
        // The loop also stops at once when first is negative, so the reset range -1..-1 left by
        // cancel adds nothing. Example: if the listener maps rows 3..5 to 0, -1 and 1, only the
        // profiles at indexes 0 and 1 are queued.
        for (int position = first; position >= 0 && position <= last; position++) {
            int dataPosition = listener != null ? listener.getDataPosition(position) : position;
            if (dataPosition >= 0 && dataPosition < profiles.size()) {
                String id = profiles.get(dataPosition).getId();
                if (reported.add(id)) {
                    pending.add(id);
                }
            }
        }
        // The limit is checked only after the whole range is scanned, so one update can send more
        // than limit ids. Example: limit 10 with 8 pending and 5 new ids sends 13.
        if (pending.size() >= limit) {
            send();
        }
    }

    /**
     * The list changed: the rows on screen are looked at again.
     */
    public void refresh() {
        // Reuses the last range, so after cancel it does nothing until the next
        // onVisibleRangeChanged.
        onVisibleRangeChanged(firstVisible, lastVisible);
    }

    /**
     * Sends the users seen so far and stops until the next scroll.
     */
    public void cancel() {
        if (!pending.isEmpty()) {
            send();
        }
        firstVisible = -1;
        lastVisible = -1;
    }

    private void send() {
        // The list is copied before clear, so the action keeps its ids after pending is emptied.
        app.getConfigManager().request(new MarkUsersAsViewedMsAction(new ArrayList<>(pending)));
        pending.clear();
    }
}
