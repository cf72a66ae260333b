/*
 * Declares a profile list with a current position and a queue: lookup and presence checks by id or
 * profile, adding, prepending, moving to top, updating, removing, hiding and skipping profiles,
 * queue membership, blocked checks, paging through hasMore, refresh state, and turning a like
 * entry into a profile.
 */
package com.galbeto.sdk.manager;

import java.util.List;

import tn.network.core.models.data.LikeOrNotUser;
import tn.network.core.models.data.profile.Profile;

public abstract class ProfileListController {
	public abstract Profile getProfileById(String id);

	public abstract void setProfiles(List<Profile> list);

	public abstract List<Profile> getProfiles();

	public abstract boolean hasMore();

	public abstract String getCurrentId();

	public abstract Profile getCurrentProfile();

	public abstract Profile getNextProfile();

	public abstract void removeProfile(Profile profile);

	public abstract void setRefreshing(boolean refreshing);

	public abstract void addProfile(Profile profile);

	public abstract void removeProfileById(String id);

	public abstract boolean isProfileBlocked(String id);

	public abstract void clear();

	public abstract void moveToTop(Profile profile);

	public abstract void updateProfile(Profile profile);

	public abstract void skipProfile(String id);

	public abstract boolean isInQueue(Profile profile);

	public abstract void removeFromQueue(String userId);

	public abstract void hideProfile(Profile profile);

	public abstract void prependProfile(Profile profile);

	/**
	 * Protected, so outside code changes entries only through the public methods while subclasses
	 * may swap one profile for another.
	 */
	protected abstract void replaceProfile(Profile existing, Profile replacement);

	public abstract boolean containsProfile(String id);

	public abstract Profile getProfileFromLike(LikeOrNotUser like);

	public abstract boolean hasProfile(Profile profile);
}
