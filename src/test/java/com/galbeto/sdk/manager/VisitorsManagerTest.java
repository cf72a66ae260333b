/*
 * Checks that VisitorsManager keeps each visit once, lists the newest first, and that a second
 * manager on the same app loads the same list. The manager does its work on its own executor and
 * posts results to the main thread, so settle must run before each check.
 */
package com.galbeto.sdk.manager;

import android.os.Looper;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.Visitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitorsManagerTest {

    private static Visitor visitor(String sender, long time) {
        Visitor v = new Visitor();
        v.setSenderId(sender);
        v.setTime(time);
        return v;
    }

    /**
     * Shuts the executor so no more work is accepted, waits up to 5 seconds for queued tasks to
     * finish, then runs what they posted to the main looper.
     */
    private static void settle(VisitorsManager manager) throws Exception {
        manager.executor.shutdown();
        manager.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visitsAreKeptOnceNewestFirstAndComeBackAfterARestart() throws Exception {
        DatingApplication app = (DatingApplication) RuntimeEnvironment.getApplication();
        VisitorsManager manager = new VisitorsManager(app);
        manager.addVisitor(visitor("old", 1000));
        manager.addVisitor(visitor("new", 5000));
        // The same sender and time again, so the list stays at two.
        manager.addVisitor(visitor("old", 1000));
        settle(manager);

        List<Visitor> visitors = manager.getNotifications();
        assertEquals(2, visitors.size());
        assertEquals("new", visitors.get(0).getSenderId());

        VisitorsManager restarted = new VisitorsManager(app);
        // The new manager's load also runs on its executor, so it must settle before it is read.
        settle(restarted);
        assertEquals(manager.getNotifications(), restarted.getNotifications());
    }
}
