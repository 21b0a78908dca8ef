/*
 * Handles a tap on a notification row: it marks that row read in the "notifications" SQLite table
 * by its _id, then opens NotificationDetailsActivity with the row's title, message and URL as
 * extras.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.talvovan.ilimitado.guide.activity.NotificationDetailsActivity;
import com.talvovan.ilimitado.guide.activity.NotificationListActivity;

import listener.ItemClickListener;

public class NotificationItemListener implements ItemClickListener {

    public final NotificationListActivity activity;
    public NotificationItemListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        int id = activity.notifications.get(position).id;
        // Mark the tapped notification as read
        ContentValues values = new ContentValues();
        values.put("not_status", "read");
        ((SQLiteDatabase) activity.notificationDb.database).update("notifications", values, "_id=?", new String[]{String.valueOf(id)});
        Intent intent = new Intent(activity.appContext, NotificationDetailsActivity.class);
        // The receiving activity must read these same keys, "title", "message" and "url".
        intent.putExtra("title", activity.notifications.get(position).title);
        intent.putExtra("message", activity.notifications.get(position).message);
        intent.putExtra("url", activity.notifications.get(position).url);
        activity.startActivity(intent);
    }
}
