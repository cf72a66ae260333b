/*
 * Orders users who liked by the numeric value of their like time, newest first; a null user
 * compares equal to anything.
 */
package com.galbeto.sdk.manager;

import java.util.Comparator;

import tn.network.core.models.data.WhoLikedMeUser;

class WhoLikedMeTimeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareLikeTimes((WhoLikedMeUser) o1, (WhoLikedMeUser) o2);
	}

	public int compareLikeTimes(WhoLikedMeUser v1, WhoLikedMeUser v2) {
		if (v1 == null || v2 == null) {
			return 0;
		}

		// The nested getTime call turns each time object into a number; the larger one sorts
		// first.
		return v1.getTime().getTime() > v2.getTime().getTime() ? -1 : (v1.getTime().getTime() < v2.getTime().getTime() ? 1 : 0);
	}

	final WhoLikedMeManager manager;

	WhoLikedMeTimeComparator(WhoLikedMeManager manager) {
		this.manager = manager;
	}
}
