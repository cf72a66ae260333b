/*
 * Orders visitors by time, newest first; a null visitor throws NullPointerException instead of
 * comparing equal.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.Visitor;

import java.util.Comparator;

class VisitorTimeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareVisitors((Visitor) o1, (Visitor) o2);
	}

	public int compareVisitors(Visitor v1, Visitor v2) {
		if (v1 == null || v2 == null) {
			throw new NullPointerException("Could not compare objects to null");
		}

		// Times 20 and 10 give -1, so the visitor with time 20 sorts first.
		return v1.getTime() > v2.getTime() ? -1 : (v1.getTime() < v2.getTime() ? 1 : 0);
	}

	final VisitorsManager manager;

	VisitorTimeComparator(VisitorsManager manager) {
		this.manager = manager;
	}
}
