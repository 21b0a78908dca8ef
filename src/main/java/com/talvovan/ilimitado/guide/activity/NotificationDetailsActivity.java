package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.talvovan.ilimitado.guide.R;

import app.ui.NavigationActivity;
import app.ui.ReadClickListener;
import helper.AdManager;

/**
 * Class for notification details
 * <p/>
 * <p/>
 * <b>Provides:</b><br/>
 * <ul>
 * <li>Textview
 * <li>Button
 * <li> View notification details info like title, message
 *
 *
 */
public class NotificationDetailsActivity extends NavigationActivity {

    public Context appContext;
    /* [Start] define notification widgets */
    public TextView titleView;
    public TextView messageView;
    public Button readButton;
    /* [End] */
    public Activity activity;
    public String title;
    public String message;
    public String url;
    /**
     * Set from the "from_push" extra, and false when that extra is absent.
     */
    public boolean fromPush = false;

    @Override
    public void onBackPressed() {
        /* [Start] check if from push notification */
        if (fromPush) {
            // if yes, back to the main activity
            Intent mainIntent = new Intent(this, MainActivity.class);
            // Opened from a push, this screen may be alone in its task. NEW_TASK with CLEAR_TASK
            // clears that task and starts MainActivity as its root. CLEAR_TASK only takes effect
            // together with NEW_TASK.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
        /* [End] */
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* [Start] 01. notification Activity reference */
        activity = this;
        appContext = getApplicationContext();
        /* [Start] 02. Get intent extras */
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras: title, message, url, and optionally from_push.
        title = b.getString("title");
        message = b.getString("message");
        url = b.getString("url");
        fromPush = b.getBoolean("from_push", false);
        /* set content view */
        setContentView(R.layout.activity_notification_details);
        /* [Start] 03. retrive notification widgets */
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        readButton = findViewById(R.id.btn_read);
        /* [End] */
        setupToolbar(true);
        setToolbarTitle(getString(R.string.notifications));
        enableHomeButton();
        /* [Start] 04. set title, message */
        titleView.setText(title);
        messageView.setText(message);
        /* [Start] 05. if url null or empty then disable Button */
        boolean hasUrl = false;
        if (url != null && !url.isEmpty()) hasUrl = true;
        readButton.setEnabled(hasUrl);
        /* [End] */
        AdManager.getInstance(appContext).loadBanner(findViewById(R.id.adsView));
        /* [Start] 06. listeners */
        readButton.setOnClickListener(new ReadClickListener(this));
        /* [End] */
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                /* [Start] check if from push notification */
                if (fromPush) {
                    // if yes, back to the main activity
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    // Same steps as onBackPressed, so keep the two in step.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                }
                /* [End] */
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
