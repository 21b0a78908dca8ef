/*
 * Opens NotificationListActivity from MainActivity through the AudioTables launcher when the
 * attached view is clicked, passing false as the final flag, unlike the favorites entry in
 * NavigationActivity.
 */
package app.ui;

import android.view.View;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.activity.MainActivity;
import com.talvovan.ilimitado.guide.activity.NotificationListActivity;

public class MainNotificationsClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public MainNotificationsClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        AudioTables.getInstance().launchActivity(activity.activity, NotificationListActivity.class, false);
    }
}
