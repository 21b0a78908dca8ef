/*
 * For each data message that has a title and a message, it inserts an unread row, broadcasts
 * new_notification locally, and posts a system notification whose tap opens
 * NotificationDetailsActivity with the message's title, message and URL. The new row id serves as
 * both the notification id and the PendingIntent request code, so each message gets its own
 * notification and keeps its own extras.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.NotificationDetailsActivity;

import db.NotificationDatabase;

import java.util.Map;

/**
 * Receives push messages: stores each one unread, tells MainActivity's badge, and posts a system
 * notification that opens its details.
 */
public class PushNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String message = data.get("message");
        String url = data.get("url");
        // A message missing either its title or its message is dropped without being stored or
        // notified, while a missing url is allowed and stored as null.
        if (title == null || message == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("not_title", title);
        values.put("not_message", message);
        values.put("content_url", url);
        values.put("not_status", "unread");
        // insert returns the new row id as a long, or -1 when the insert fails, and that value
        // becomes the id used below.
        int id = (int) new NotificationDatabase(this).database.insert("notifications", null, values);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("new_notification"));

        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        intent.putExtra("from_push", true);
        // NEW_TASK is needed because the activity is started from outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent with the same request code,
        // and distinct ids keep earlier notifications' extras apart. FLAG_IMMUTABLE is required
        // for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0 (API 26). Creating the channel again with
        // the same id does not duplicate it, so it can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("push",
                    getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
