/*
 * On a tap, starts CustomUrlActivity with the title, URL and from-push flag held in the
 * NotificationDetailsActivity's fields. The fields are read when the tap happens, not when the
 * listener is built.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talvovan.ilimitado.guide.activity.CustomUrlActivity;
import com.talvovan.ilimitado.guide.activity.NotificationDetailsActivity;

/**
 * Opens the notification's page in CustomUrlActivity.
 */
public class ReadClickListener implements View.OnClickListener {

    public final NotificationDetailsActivity activity;

    public ReadClickListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CustomUrlActivity.class);
        intent.putExtra("title", activity.title);
        intent.putExtra("url", activity.url);
        intent.putExtra("from_push", activity.fromPush);
        activity.startActivity(intent);
    }
}
