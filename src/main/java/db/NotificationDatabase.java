/*
 * Creates the shared DatabaseHelper on first use and holds a writable database. toNotificationList
 * turns a cursor over the notifications table into NotificationItems.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;
import notification.NotificationItem;

import java.util.ArrayList;

/**
 * The notifications table, through the one shared DatabaseHelper.
 */
public class NotificationDatabase {

    public SQLiteDatabase database;

    public NotificationDatabase(Context context) {
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(context.getApplicationContext());
        }
        // getWritableDatabase may create or upgrade the database on its first call, so building
        // this object on the main thread does disk work there.
        database = DatabaseHelper.instance.getWritableDatabase();
    }

    /** Reads every row of the cursor, in its order, and closes it. */
    public ArrayList<NotificationItem> toNotificationList(Cursor cursor) {
        ArrayList<NotificationItem> notifications = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // the query has to select _id, not_title, not_message, content_url and not_status.
            notifications.add(new NotificationItem(
                    cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("not_title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("not_message")),
                    cursor.getString(cursor.getColumnIndexOrThrow("content_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("not_status"))));
        }
        cursor.close();
        return notifications;
    }
}
