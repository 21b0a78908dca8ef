/*
 * Covers the push path end to end. PushNotificationService stores each message as unread and posts
 * a notification that opens NotificationDetailsActivity. MainActivity's badge counts unread
 * messages, and NotificationListActivity shows newest first and marks tapped rows read. Details
 * and back behaviour depend on the url and from_push extras. Pushes are delivered by calling
 * onMessageReceived on a freshly built service, and stored rows are read back through
 * NotificationDatabase.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.talvovan.ilimitado.guide.activity.*;

import db.NotificationDatabase;
import notification.PushNotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Incoming pushes, the badge, the notification list and the notification details. */
public class NotificationsTest extends AppTest {

    static void push(String title, String url) {
        // The message text is the title plus " text". The url entry is left out entirely when url
        // is null.
        RemoteMessage.Builder message = new RemoteMessage.Builder("app").addData("title", title).addData("message", title + " text");
        if (url != null) message.addData("url", url);
        // The looper is idled afterwards so that anything posted to the main thread during
        // handling has run before the assertions.
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(message.build());
        idle();
    }

    static boolean bold(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.item_title)).getTypeface();
        // Unread rows are expected to be bold. A null typeface counts as not bold.
        return typeface != null && typeface.getStyle() == Typeface.BOLD;
    }

    static String badge(MainActivity main) {
        TextView count = main.findViewById(R.id.notificationCount);
        // A hidden count view reads as an empty string, so having no unread messages gives "".
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    static Intent details(String title, String url, boolean fromPush) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationDetailsActivity.class)
                .putExtra("title", title).putExtra("message", "text").putExtra("url", url).putExtra("from_push", fromPush);
    }

    @Test
    public void pushIsStoredUnreadAndNotified() {
        push("First", "https://example.com/1");
        NotificationDatabase db = new NotificationDatabase(RuntimeEnvironment.getApplication());
        // Only one notification is stored, so row 0 is the push just received.
        assertEquals("unread", db.toNotificationList(db.database.query("notifications", null, null, null, null, null, null)).get(0).status);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("First", open.getStringExtra("title"));
        assertEquals("First text", open.getStringExtra("message"));
        assertEquals("https://example.com/1", open.getStringExtra("url"));
        // from_push is true on intents built from a push, which changes what back does on the
        // details screen.
        assertTrue(open.getBooleanExtra("from_push", false));
    }

    @Test
    public void badgeCountsUnreadWhileShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("", badge(controller.get()));
        push("First", null);
        assertEquals("1", badge(controller.get()));
        // While the activity is paused, the badge is not updated, so the second push still shows
        // 1. Resuming recounts and shows 2.
        controller.pause();
        push("Second", null);
        assertEquals("1", badge(controller.get()));
        controller.resume();
        assertEquals("2", badge(controller.get()));
    }

    @Test
    public void listNewestFirstTapMarksReadAndDeleteAll() {
        push("First", "https://example.com/1");
        push("Second", null);
        NotificationListActivity list = launch(NotificationListActivity.class, null);
        list.invalidateOptionsMenu();
        idle();
        assertEquals("Second", list.notifications.get(0).title);
        assertEquals("First", list.notifications.get(1).title);
        // Row 1 holds First because the list is newest first, and it starts bold as unread.
        assertTrue(bold(row(list.recyclerView, 1)));
        row(list.recyclerView, 1).performClick();
        Intent open = next(list);
        assertEquals(NotificationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("First", open.getStringExtra("title"));
        assertEquals("https://example.com/1", open.getStringExtra("url"));
        // Reloading rereads the stored rows: First is now read while Second stays unread.
        list.reloadNotifications();
        assertEquals("read", list.notifications.get(1).status);
        assertEquals("unread", list.notifications.get(0).status);
        assertFalse(bold(row(list.recyclerView, 1)));
        shadowOf(list).clickMenuItem(R.id.menus_delete_all);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.notifications.isEmpty());
        assertFalse(list.deleteAllMenuItem.isVisible());
    }

    @Test
    public void detailsReadButtonOpensThePage() {
        NotificationDetailsActivity details = launch(NotificationDetailsActivity.class, details("Title", "https://example.com/1", false));
        assertEquals("Title", details.titleView.getText().toString());
        assertEquals("text", details.messageView.getText().toString());
        details.readButton.performClick();
        Intent page = next(details);
        assertEquals(CustomUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/1", page.getStringExtra("url"));
        assertEquals("Title", page.getStringExtra("title"));
        // An empty or null url disables the read button.
        assertFalse(launch(NotificationDetailsActivity.class, details("Title", "", false)).readButton.isEnabled());
        assertFalse(launch(NotificationDetailsActivity.class, details("Title", null, false)).readButton.isEnabled());
    }

    @Test
    public void backFromAPushOpensTheMainScreen() {
        NotificationDetailsActivity details = launch(NotificationDetailsActivity.class, details("Title", null, true));
        details.onBackPressed();
        Intent main = next(details);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // On back, a push-opened details screen starts MainActivity in a cleared new task and
        // finishes. When opened normally, it only finishes without starting anything.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(details.isFinishing());
        details = launch(NotificationDetailsActivity.class, details("Title", null, false));
        details.onBackPressed();
        assertNull(next(details));
        assertTrue(details.isFinishing());
    }
}
