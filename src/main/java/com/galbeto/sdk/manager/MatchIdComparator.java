/*
 * Orders matches users by the hash code of their id, larger hash first; a null user compares equal
 * to anything.
 */
package com.galbeto.sdk.manager;

import java.util.Comparator;

import tn.network.core.models.data.MatchesUser;

class MatchIdComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareIds((MatchesUser) o1, (MatchesUser) o2);
	}

	public int compareIds(MatchesUser v1, MatchesUser v2) {
		if (v1 == null || v2 == null) {
			return 0;
		}

		// For id hashes 7 and 3, v1 with 7 gives -1, so the larger hash sorts first.
		return v1.getId().hashCode() > v2.getId().hashCode() ? -1 : (v1.getId().hashCode() < v2.getId().hashCode() ? 1 : 0);
	}

	final MatchesManager manager;

	MatchIdComparator(MatchesManager manager) {
		this.manager = manager;
	}
}
