package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: the notifications received from other users (visits, winks), so they
 * are there again after a restart.
 */
public class DatabaseManager extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "dating.db";
    static final int DATABASE_VERSION = 1;

    private static final String TABLE_NOTIFICATIONS = "notifications";

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, "
                + "sender_id TEXT, recipient_id TEXT, time INTEGER NOT NULL, unread INTEGER NOT NULL, "
                + "UNIQUE (type, sender_id, time))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(db);
    }

    /**
     * Stores a notification; one already stored (same type, sender and time) is replaced.
     */
    public void saveNotification(NotificationData notification) {
        ContentValues values = new ContentValues();
        values.put("type", notification.getType().name());
        values.put("sender_id", notification.getSenderId());
        values.put("recipient_id", notification.getRecipientId());
        values.put("time", notification.getTime());
        values.put("unread", notification.isUnread() ? 1 : 0);
        getWritableDatabase().insertWithOnConflict(TABLE_NOTIFICATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored notifications of one type, newest first.
     */
    public List<NotificationData> loadNotifications(NotificationType type) {
        List<NotificationData> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATIONS,
                new String[]{"sender_id", "recipient_id", "time", "unread"},
                "type = ?", new String[]{type.name()},
                null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                NotificationData notification = create(type);
                notification.setSenderId(cursor.getString(0));
                notification.setRecipientId(cursor.getString(1));
                notification.setTime(cursor.getLong(2));
                notification.setUnread(cursor.getInt(3) != 0);
                result.add(notification);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void deleteNotifications(NotificationType type) {
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, "type = ?", new String[]{type.name()});
    }

    private static NotificationData create(NotificationType type) {
        switch (type) {
            case VISITOR:
                return new Visitor();
            case WINK:
                return new Wink();
            default:
                return new NotificationData(type);
        }
    }
}
