/*
 * Orders winks by time, newest first, throwing NullPointerException when either wink is null.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.Wink;

import java.util.Comparator;

class WinkTimeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareWinks((Wink) o1, (Wink) o2);
	}

	public int compareWinks(Wink v1, Wink v2) {
		if (v1 == null || v2 == null) {
			throw new NullPointerException("Could not compare objects to null");
		}

		// Equal times give 0, so a stable sort such as Collections.sort keeps their input order.
		return v1.getTime() > v2.getTime() ? -1 : (v1.getTime() < v2.getTime() ? 1 : 0);
	}

	final WinkManager manager;

	WinkTimeComparator(WinkManager manager) {
		this.manager = manager;
	}
}
