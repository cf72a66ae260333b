/*
 * Broadcast receiver for developer commands that dispatches on the intent action. It can toggle
 * test payment mode, block incoming, override the IP address, open screens or a profile, and seed
 * managers with fake data. FILL_FAKE_DATA takes up to 20 profiles from the current search users
 * and feeds the same list, in order, through matches, who-liked-me, search, blocking and visitor
 * or wink notifications. The Random and Calendar fields are shared by all helpers. The class has
 * no no-argument constructor, so it is created with the application instance and registered in
 * code.
 */
package com.galbeto.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.events.payment.TestPaymentModeEvent;
import com.galbeto.sdk.model.BaseNotification;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.ui.MainNavigator;
import com.galbeto.sdk.util.AppLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import tn.network.core.models.data.MatchesUser;
import tn.network.core.models.data.WhoLikedMeUser;
import tn.network.core.models.data.profile.Profile;

public class ADBReceiver extends BroadcastReceiver {

    private Random random = new Random();
    private Calendar calendar = Calendar.getInstance();
    private DatingApplication app;

    public ADBReceiver(DatingApplication datingApplication) {
        app = datingApplication;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.debug("ADB", "Received intent " + intent.getAction());
        // Switching on a String throws NullPointerException when the broadcast has no action.
        switch (intent.getAction()) {
            case "com.galbeto.sdk.TEST_PAYMENT_MODE":
                TestPaymentModeEvent event = new TestPaymentModeEvent();
                app.getEventBus().post(event);
                break;

            case "com.galbeto.sdk.ACTION_BLOCK_INCOMING":
                app.getUserManager().setBlockIncoming(true);
                break;

            case "com.galbeto.sdk.CHANGE_IP_ADDRESS":
                // A missing extra is logged and the command is skipped rather than applied with
                // null.
                if (intent.hasExtra("ip_address")) {
                    String ip = intent.getStringExtra("ip_address");
                    app.getConfigManager().setIpAddress(ip);
                } else {
                    AppLogger.warn("ADB", "Missed extra \"ip_address\"");
                }
                break;

            case "com.galbeto.sdk.SHOW_SCREEN":
                if (intent.hasExtra("screen_name")) {
                    String screenName = intent.getStringExtra("screen_name");
                    showScreen(screenName);
                } else {
                    AppLogger.warn("ADB", "Missed extra \"screen_name\"");
                }
                break;

            case "com.galbeto.sdk.SHOW_USER":
                // Profiles open only while the app is in the foreground; otherwise the request is
                // logged and dropped.
                if (app.isInForeground()) {
                    if (intent.hasExtra("user_id")) {
                        String userId = intent.getStringExtra("user_id");
                        // The profile carries only the id from the extra; showProfile gets no
                        // other fields.
                        Profile profile = app.getUserManager().createProfile();
                        profile.setId(userId);
                        app.getMainNavigator().showProfile(profile);
                    } else {
                        AppLogger.warn("ADB", "Missed extra \"user_id\"");
                    }
                } else {
                    AppLogger.warn("ADB", "Attempt to showProfile while app is not foreground");
                }
                break;

            case "com.galbeto.sdk.FILL_FAKE_DATA":
                List<Profile> source = app.getSyncManager().getSearchUsers();
                if (!source.isEmpty()) {
                    // subList is a view of the source list capped at 20 entries; for example, 35
                    // search users give 20 and 8 give all 8.
                    List<Profile> profiles = source.subList(0, source.size() > 20 ? 20 : source.size());
                    fillMatches(profiles);
                    fillWhoLikedMe(profiles);
                    fillSearchUsers(profiles);
                    // The match and who-liked-me entries built above hold these same Profile
                    // objects, so marking them blocked here changes those entries too.
                    blockProfiles(profiles);
                    fillVisitorsAndWinks(profiles);
                } else {
                    AppLogger.warn("ADB", "No search users to fill fake data");
                }
                break;

            default:
                AppLogger.warn("ADB", "Unknown action \"" + intent.getAction() + "\"");
        }
    }

    private void showScreen(String screenName) {
        MainNavigator navigator = app.getMainNavigator();
        // Without a current activity, nothing is opened and nothing is logged.
        if (navigator.getCurrentActivity() == null) {
            return;
        }

        switch (screenName) {
            case "search":
                navigator.showSearch();
                break;
            case "like_or_not":
                navigator.showLikeOrNot();
                break;
            case "communications":
                navigator.showCommunications();
                break;
            case "matches":
                navigator.showMatches();
                break;
            case "activities":
                navigator.showActivities();
                break;
            case "friends":
                navigator.showFriends();
                break;
            case "settings":
                navigator.showSettings();
                break;
            case "own_profile":
                navigator.showOwnProfile();
                break;
            case "own_photos_pager":
                // The pager is opened with a null argument.
                navigator.showOwnPhotosPager(null);
                break;
            default:
                AppLogger.warn("ADB", "Unknown screen name \"" + screenName + "\"");
        }
    }

    private void fillMatches(List<Profile> profiles) {
        List<MatchesUser> matchedUsers = new ArrayList<>(profiles.size());
        for (Profile profile : profiles) {
            MatchesUser matchesUser = new MatchesUser();
            matchesUser.setProfile(profile);
            matchesUser.setUnread(random.nextBoolean());
            matchedUsers.add(matchesUser);
        }
        // Replaces the matches list; each entry gets a random unread flag.
        app.getMatchesManager().setMatches(matchedUsers);
    }

    private void fillWhoLikedMe(List<Profile> profiles) {
        List<WhoLikedMeUser> whoLikedMeUsers = new ArrayList<>(profiles.size());
        for (Profile profile : profiles) {
            WhoLikedMeUser user = new WhoLikedMeUser();
            user.setProfile(profile);
            user.setTime(randomPastTime());
            user.setUnread(random.nextBoolean());

            whoLikedMeUsers.add(user);
        }
        app.getWhoLikedMeManager().setWhoLikedMe(whoLikedMeUsers);
    }

    private Date randomPastTime() {
        // nextInt(30) gives 0 to 29 whole days back; for example, 7 gives now minus 604,800,000
        // ms. getTime returns a new Date, so callers keep their value when the next call reuses
        // the calendar.
        calendar.setTimeInMillis(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * random.nextInt(30));
        return calendar.getTime();
    }

    private void fillSearchUsers(List<Profile> profiles) {
        app.getSyncManager().setSearchUsers(profiles);
    }

    private void blockProfiles(List<Profile> profiles) {
        for (Profile profile : profiles) {
            profile.setBlockedUser(true);
            app.getUserManager().getBlockedUsers().add(profile);
        }
    }

    private void fillVisitorsAndWinks(List<Profile> profiles) {
        for (Profile profile : profiles) {
            // nextInt() % 3 ranges from -2 to 2. Only a remainder of 0 creates a Visitor; every
            // other value, negatives included, creates a Wink.
            switch (random.nextInt() % 3) {
                case 0:
                    Visitor visitor = new Visitor();
                    fillNotification(visitor, profile);
                    app.getVisitorsManager().addVisitor(visitor);
                    break;

                default:
                    Wink wink = new Wink();
                    fillNotification(wink, profile);
                    app.getWinkManager().addWink(wink);
                    break;
            }
        }
    }

    private void fillNotification(BaseNotification baseNotification, Profile profile) {
        baseNotification.setRecipientId(app.getUserManager().getCurrentUserId());
        baseNotification.setSenderId(profile.getId());
        baseNotification.setUnread(random.nextBoolean());
        // The time is stored as epoch milliseconds, unlike the Date set on who-liked-me entries.
        baseNotification.setTime(randomPastTime().getTime());
    }
}
