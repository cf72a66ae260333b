/*
 * Caches profiles by user id and holds the signed-in user in two forms: the raw UserMs from the
 * server and the ProfileMs that toProfile builds from it. Server answers arrive through the
 * onMsServerAction overloads, one for each action class registered in the constructor. Answers
 * that describe the signed-in user all go through setCurrentUserData. User lookups and like lists
 * only fill the cache. requestMatches and requestWhoLikedMe store a callback, and the
 * GetProfileLikes answer later completes it with the list it builds.
 */
package com.galbeto.multisite.manager;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.multisite.R;
import com.galbeto.sdk.callback.Result;
import com.galbeto.sdk.events.UserProfileChangedEvent;
import com.galbeto.sdk.manager.MatchesManager;
import com.galbeto.sdk.manager.WhoLikedMeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import tn.multisite.api.MsServerManager;
import tn.multisite.api.actions.ChangeProfessionMsAction;
import tn.multisite.api.actions.ChangeScreenNameMsAction;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.multisite.api.actions.LoginMsAction;
import tn.multisite.api.actions.RemovePhotoMsAction;
import tn.multisite.api.actions.SetPrimaryPhotoMsAction;
import tn.multisite.api.actions.UpdateProfileMsAction;
import tn.multisite.api.actions.likes.GetProfileLikes;
import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.UserMs;
import tn.multisite.api.data.UserPhotoMs;
import tn.network.core.models.data.MatchesUser;
import tn.network.core.models.data.Photo;
import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Gender;
import tn.network.core.models.data.profile.Profile;

/**
 * The signed-in user's profile and the other users' profiles received so far, as the server's
 * answers bring them. A change of the signed-in user's profile is posted as UserProfileChangedEvent.
 */
public class UserManager {
    /**
     * Keyed by profile id, so a later profile with the same id replaces the earlier one. The
     * current user's profile is kept here too.
     */
    private final Map<String, Profile> profiles = new HashMap<>();
    private ProfileMs currentUser;
    private UserMs currentUserData;
    private final List<Profile> blockedUsers = new ArrayList<>();
    private boolean blockIncoming;
    private final MsServerManager server;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MatchesCallback matchesCallback;
    private WhoLikedMeCallback whoLikedMeCallback;
    private final EventBus eventBus;

    public UserManager(MsServerManager server, EventBus eventBus) {
        this.server = server;
        this.eventBus = eventBus;
        // These nine classes match the nine onMsServerAction overloads below, one for one.
        server.register(this, LoginMsAction.class, GetCurrentUserInfoMsAction.class, GetUserInfoMsAction.class, GetProfileLikes.class,
                ChangeScreenNameMsAction.class, UpdateProfileMsAction.class, SetPrimaryPhotoMsAction.class,
                RemovePhotoMsAction.class, ChangeProfessionMsAction.class);
    }

    public void onMsServerAction(LoginMsAction action) {
        // A failed answer, or one without data, leaves the current user as it was. Every overload
        // below applies the same guard.
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(ChangeProfessionMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(ChangeScreenNameMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(UpdateProfileMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(SetPrimaryPhotoMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(RemovePhotoMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            setCurrentUserData(action.getResponse().getData());
        }
    }

    public void onMsServerAction(GetUserInfoMsAction action) {
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            // This answer holds a list of users. Each one is cached as a profile without touching
            // the current user.
            for (UserMs user : action.getResponse().getData()) {
                addProfile(toProfile(user));
            }
        }
    }

    /**
     * Asks the server for the matches; the answer goes to the manager.
     */
    public void requestMatches(MatchesManager matchesManager) {
        // Each call replaces the stored callback, so only the latest caller receives the next
        // MATCHES answer.
        matchesCallback = new MatchesCallback(this, mainHandler, matchesManager);
        server.request(new GetProfileLikes(GetProfileLikes.LikesType.MATCHES, -1, false));
    }

    /**
     * Asks the server for who liked the current user, the matches left out; the answer goes to
     * the manager.
     */
    public void requestWhoLikedMe(WhoLikedMeManager whoLikedMeManager) {
        whoLikedMeCallback = new WhoLikedMeCallback(this, mainHandler, whoLikedMeManager);
        server.request(new GetProfileLikes(GetProfileLikes.LikesType.WHO_LIKED_ME, -1, true));
    }

    public void onMsServerAction(GetProfileLikes action) {
        // A failed or empty answer returns before any callback runs, so the waiting manager hears
        // nothing.
        if (!action.isSuccess() || action.getResponse() == null || action.getResponse().getData() == null) {
            return;
        }
        // The requested type decides which list is built. MATCHES turns each profile into a
        // MatchesUser. Any other type turns it into a WhoLikedMeUser stamped with the time this
        // answer is handled.
        boolean matchesList = action.getParam() == GetProfileLikes.LikesType.MATCHES;
        List<MatchesUser> matches = new ArrayList<>();
        List<WhoLikedMeUser> likes = new ArrayList<>();
        List<UserMs> users = action.getResponse().getData().getUsers();
        // The server's empty lists arrive as null.
        for (UserMs user : users != null ? users : new ArrayList<UserMs>()) {
            // Every user in the answer is also cached. For example, a MATCHES answer with three
            // users adds three profiles and hands three MatchesUser entries to matchesCallback.
            Profile profile = toProfile(user);
            addProfile(profile);
            if (matchesList) {
                MatchesUser match = new MatchesUser();
                match.setProfile(profile);
                matches.add(match);
            } else {
                WhoLikedMeUser like = new WhoLikedMeUser();
                like.setProfile(profile);
                like.setTime(new Date());
                likes.add(like);
            }
        }
        // With no stored callback for the type, the list is built and its profiles cached but it
        // is delivered nowhere. An answer with no users is still delivered as an empty result.
        if (matchesList && matchesCallback != null) {
            matchesCallback.onComplete(new Result<List<MatchesUser>>(matches));
        } else if (action.getParam() == GetProfileLikes.LikesType.WHO_LIKED_ME && whoLikedMeCallback != null) {
            whoLikedMeCallback.onComplete(new Result<List<WhoLikedMeUser>>(likes));
        }
    }

    /**
     * Forgets every profile held, the current user's too.
     */
    public void clear() {
        // Unlike setCurrentUser, this posts no UserProfileChangedEvent.
        profiles.clear();
        currentUser = null;
        currentUserData = null;
    }

    public ProfileMs getCurrentUser() {
        return currentUser;
    }

    /**
     * The current user as the server last described it: what the profile edits start from.
     */
    public UserMs getCurrentUserData() {
        return currentUserData;
    }

    private void setCurrentUserData(UserMs user) {
        currentUserData = user;
        // The profile is rebuilt from the whole answer, so each field reflects the latest server
        // data rather than being merged into the old profile.
        setCurrentUser(toProfile(user));
    }

    public void setCurrentUser(ProfileMs user) {
        currentUser = user;
        // Passing null clears the current user, but posts no event and leaves its profile in the
        // cache.
        if (user != null) {
            profiles.put(user.getId(), user);
            eventBus.post(new UserProfileChangedEvent());
        }
    }

    public String getCurrentUserId() {
        return currentUser != null ? currentUser.getId() : null;
    }

    public boolean isCurrentUser(String userId) {
        // Returns false for a null id, and also whenever no current user is held, since
        // equals(null) is false.
        return userId != null && userId.equals(getCurrentUserId());
    }

    /**
     * Renames the current user after the server accepted a new screen name.
     */
    public void updateLogin(String login) {
        if (currentUser != null) {
            // Only the held profile is renamed. currentUserData keeps the old screen name until
            // the next server answer replaces it.
            currentUser.setLogin(login);
            eventBus.post(new UserProfileChangedEvent());
        }
    }

    /**
     * The profile of that user as last received, or null when none was.
     */
    public Profile getProfile(String userId) {
        return profiles.get(userId);
    }

    /**
     * The users the current user blocked.
     */
    public List<Profile> getBlockedUsers() {
        return blockedUsers;
    }

    /**
     * Whether incoming messages from other users are to be refused.
     */
    public void setBlockIncoming(boolean blockIncoming) {
        this.blockIncoming = blockIncoming;
    }

    public void addProfile(Profile profile) {
        profiles.put(profile.getId(), profile);
    }

    public boolean isProfileLoaded(Profile profile) {
        // Profiles built by toProfile always count as loaded, because toProfile marks them inited.
        return profile != null && profile.isInited();
    }

    /**
     * The small icon shown for the user where no photo is: by gender.
     */
    public int getIcon(Profile profile) {
        // Any gender other than FEMALE, including none, gets the male icon. The profile itself
        // must not be null.
        return profile.getGender() == Gender.FEMALE ? R.drawable.ic_empty_female : R.drawable.ic_empty_male;
    }

    /**
     * A blank profile, to be filled in when the user's data arrives.
     */
    public Profile createProfile() {
        return new ProfileMs();
    }

    /**
     * The profile the screens show, from the user as the server describes it.
     */
    public static ProfileMs toProfile(UserMs user) {
        ProfileMs profile = new ProfileMs();
        // The server's oid becomes the profile id, which is the key that profiles and getProfile
        // use.
        profile.setId(user.getOid());
        profile.setLogin(user.getScreenname());
        profile.setAge(user.getAge());
        profile.setGender(user.getGender());
        profile.setBirthday(user.getBirthday());
        profile.setDescription(user.getDescription());
        profile.setPaid(user.isPaid());
        profile.setOnline(user.isOnline());
        profile.getGeo().setCity(user.getCity());
        profile.getGeo().setCountry(user.getCountry());
        setPhotos(profile, user.getPhotos());
        // Marked inited last, after every field and the photos are set, so isProfileLoaded returns
        // true for it.
        profile.setInited(true);
        return profile;
    }

    /**
     * Gives the profile the photos as the server describes them; the first is the primary one.
     */
    public static void setPhotos(Profile profile, List<UserPhotoMs> userPhotos) {
        List<Photo> photos = new ArrayList<>();
        if (userPhotos != null) {
            for (UserPhotoMs photo : userPhotos) {
                // The numeric photo id becomes a string, and the thumbnail URL fills both of the
                // last two Photo slots.
                photos.add(new Photo(String.valueOf(photo.getPhotoId()), photo.getFullsizeUrl(), photo.getThumbnailUrl(), photo.getThumbnailUrl()));
            }
        }
        profile.setPhotos(photos);
        profile.setPhotoCount(photos.size());
        // A null list is treated as empty, which sets the list to empty and the count to 0. With
        // no photos the earlier primary photo is left in place.
        if (!photos.isEmpty()) {
            profile.setPrimaryPhoto(photos.get(0));
        }
    }
}
