/*
 * Turns a push broadcast into a status bar notification and later handles the tap on it. onReceive
 * reports the receipt, builds a PushMessage from the action type extra and posts a notification.
 * Its tap starts MainActivity with all of the push's extras. open then reports the click and lets
 * a PushMessage of the same kind act on that intent. Both paths rebuild the message through
 * createPushMessage, so the action type extra must be present and valid each time.
 */
package com.galbeto.multisite.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.ui.activity.MainActivity;
import com.galbeto.sdk.gcm.PushActionType;
import com.galbeto.sdk.gcm.PushMessage;

import tn.multisite.api.actions.TrackPushNotificationClickMsAction;
import tn.multisite.api.actions.TrackPushNotificationReceiveMsAction;

/**
 * Takes the pushes that the push service delivers: the receipt is reported to the server and the
 * push shows as a status bar notification. Tapping it starts the main screen with the push's
 * extras, which hands them to open().
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_MESSAGE = "message";
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        DatingApplicationMS app = (DatingApplicationMS) context.getApplicationContext();
        String id = intent.getStringExtra(EXTRA_ID);
        // The receipt is reported first, so it is sent even if building the notification fails
        // later.
        app.getMsServerManager().request(new TrackPushNotificationReceiveMsAction(id));
        PushMessage message = createPushMessage(app, intent);

        Intent open = new Intent(app, MainActivity.class).putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code comes from the push id, so each id gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes only that one's extras. A null id becomes the string
        // "null", so all pushes without an id share one.
        PendingIntent content = PendingIntent.getActivity(app, String.valueOf(id).hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The message's own text wins; when it is empty the raw message extra is used instead.
        String text = TextUtils.isEmpty(message.getContentText()) ? intent.getStringExtra(EXTRA_MESSAGE) : message.getContentText();
        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8. Creating a channel that already exists only
            // updates its name, so repeating this on each push leaves it as it is.
            system.createNotificationChannel(new NotificationChannel(CHANNEL_ID, app.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(message.getNotificationIcon())
                .setContentTitle(app.getAppName())
                .setContentText(text)
                .setContentIntent(content)
                .addAction(message.getActionIcon(), text, content)
                .setAutoCancel(true);
        // The id is the tag and 0 the number, so a second push with the same id replaces the first
        // notification, while pushes with different ids stack.
        system.notify(id, 0, builder.build());
    }

    /**
     * Opens what the push leads to, once the main screen that its notification started is shown;
     * the click is reported to the server.
     */
    public static void open(Context context, Intent intent) {
        DatingApplicationMS app = (DatingApplicationMS) context.getApplicationContext();
        // The click is reported before the push is handled.
        app.getMsServerManager().request(new TrackPushNotificationClickMsAction(intent.getStringExtra(EXTRA_ID)));
        createPushMessage(app, intent).handleIntent(context, intent);
    }

    private static PushMessage createPushMessage(Context context, Intent intent) {
        // valueOf needs the exact name of an enum constant: a missing extra throws
        // NullPointerException and an unknown name throws IllegalArgumentException.
        return new PushNotificationDataFactoryMS(context).createPushMessage(PushActionType.valueOf(intent.getStringExtra(EXTRA_ACTION_TYPE)));
    }
}
