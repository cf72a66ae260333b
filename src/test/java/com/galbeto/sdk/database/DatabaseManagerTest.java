/*
 * Saves notifications of two types through DatabaseManager, loads them back by type and deletes
 * one type. It checks the order of the results, that each row comes back as the right subclass,
 * and that saving the same notification again replaces the row instead of adding a second one.
 */
package com.galbeto.sdk.database;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * Sets the fields every notification shares; the recipient is always "me".
     */
    private static <T extends NotificationData> T fill(T n, String sender, long time, boolean unread) {
        n.setSenderId(sender);
        n.setRecipientId("me");
        n.setTime(time);
        n.setUnread(unread);
        return n;
    }

    @Test
    public void notificationsComeBackByTypeNewestFirstAndAreReplacedNotDoubled() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.saveNotification(fill(new Visitor(), "a", 1000, true));
        db.saveNotification(fill(new Visitor(), "b", 3000, true));
        db.saveNotification(fill(new Wink(), "c", 2000, true));
        // Same sender and time as the first visitor, but now read, so it replaces that row.
        db.saveNotification(fill(new Visitor(), "a", 1000, false));

        List<NotificationData> visitors = db.loadNotifications(NotificationType.VISITOR);
        // Three visitor saves give two rows, since the fourth took the place of the first.
        assertEquals(2, visitors.size());
        // Newest first: "b" at 3000 comes before "a" at 1000.
        assertEquals("b", visitors.get(0).getSenderId());
        assertTrue(visitors.get(1) instanceof Visitor);
        assertEquals("me", visitors.get(1).getRecipientId());
        assertEquals(1000, visitors.get(1).getTime());
        // The later save wins, so the replaced row is read.
        assertFalse(visitors.get(1).isUnread());
        assertTrue(db.loadNotifications(NotificationType.WINK).get(0) instanceof Wink);

        db.deleteNotifications(NotificationType.VISITOR);
        assertTrue(db.loadNotifications(NotificationType.VISITOR).isEmpty());
        // Deleting one type leaves the others in place.
        assertEquals(1, db.loadNotifications(NotificationType.WINK).size());
        db.close();
    }
}
