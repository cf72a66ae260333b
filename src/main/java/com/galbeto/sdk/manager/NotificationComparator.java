/*
 * Compares notifications mainly by time, newest first, then shifts the result by one step per side
 * that the overlay counts as mail-like, so a mail-like entry gains ground against one that is not.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;

import java.util.Comparator;

class NotificationComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareNotifications((NotificationData) o1, (NotificationData) o2);
		}

		// Newest first; mail-like notifications sort after the others
		public int compareNotifications(NotificationData n1, NotificationData n2) {
			if (n1 == null || n2 == null) {
				return 0;
			}

			// A later n1 gives a positive difference and so a base result of -1.
			long timeResult = n1.getTime() - n2.getTime();

			int result = 0;
			if (timeResult > 0) {
				result = -1;
			}
			else if (timeResult < 0) {
				result = 1;
			}

            int n1priority = 0;
            int n2priority = 0;

            if (overlay.isMailLike(n1)) {
                n1priority++;
            }
            if (overlay.isMailLike(n2)) {
                n2priority++;
            }

            // At equal times a mail-like n1 against a non-mail n2 gives 0 + 0 - 1 = -1, putting n1
            // first; a newer non-mail n1 against an older mail-like n2 gives -1 + 1 - 0 = 0, so
            // they compare equal.
            result += n2priority - n1priority;

			return result;
		}

		final NotificationOverlay overlay;

		NotificationComparator(NotificationOverlay overlay) {
			this.overlay = overlay;
		}
	}
