/*
 * Builds the home screen and runs its launch-time bookkeeping. onCreate first updates the
 * APP_RATER launch counter and may show the rating dialog. It then builds the content list from
 * the contents.json asset, marking each entry as a favorite by exact title match against the
 * favorite database. It also wires the drawer, adapter and click listeners. Between onResume and
 * onPause a local receiver for "new_notification" keeps the unread-count badge current, and each
 * resume also requests a fresh interstitial ad. Back must be pressed twice within 2.5 seconds to
 * exit.
 */
package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvovan.ilimitado.guide.R;

import app.ui.DrawerToggleListener;
import app.ui.FavoriteItemListener;
import app.ui.MainNotificationsClickListener;
import app.ui.MainSearchClickListener;
import app.ui.NavigationActivity;
import adapter.ContentAdapter;
import model.ContentItem;
import data.FavoriteDatabase;
import favorite.FavoriteItem;
import helper.AdManager;
import helper.BackPressHelper;
import helper.InterstitialAdListener;
import helper.RatingDialogFragment;
import notification.NotificationItem;
import db.NotificationDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main {@link Activity}
 * <p>
 * <p>
 * <b>Provides:</b><br>
 * <ul>
 * <li>DrawerLayout
 * <li>Toolbar
 * <li>Navigation Drawer menu
 * <li>RecyclerView
 * <li>set Adapter to RecyclerView
 * </ul>
 * <p>
 * <b><i>After done all stuff
 * then its retrive value from
 * json file(<b>src/main/assets/json/content/contents.json</b>)
 * and sent to Adapter
 * <b>{@link ContentAdapter}</b></i></b>
 */
public class MainActivity extends NavigationActivity {


    /**
     * Application context, set in onCreate; it is used for the databases and AdManager so they do
     * not hold the activity.
     */
    public Context appContext;

    /* [Start] content */
    public ContentAdapter adapter = null;
    /**
     * Filled in place in onCreate and handed to the adapter by reference, so it must be mutated
     * rather than reassigned or the adapter keeps showing the old list.
     */
    public ArrayList<ContentItem> contentItems;
    /* [End] */

    /* [Start] favorite */
    public FavoriteDatabase favoriteDb;
    /**
     * Read once in onCreate and used only to set each item's favorite flag; it is not reloaded on
     * resume.
     */
    public List<FavoriteItem> favoriteTitles;
    /* [End] */

    /* [Start] define widgets */
    public ImageButton searchButton;
    public RelativeLayout notificationView;
    public RecyclerView recyclerView;
    /* [End] */

    /* [Start] activity */
    public Activity activity;
    /* [End] */

    /* [Start] Notification BroadCastReceiver */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires only while registered, between onResume and onPause.
            MainActivity.this.refreshNotificationBadge();
        }
    };
    /* [End] */
    /* [Start] Show notification badge from notification database if have */
    public void refreshNotificationBadge() {
        // A new NotificationDatabase is created on every refresh.
        NotificationDatabase notificationDb = new NotificationDatabase(appContext);
        /* [Start] notification count */
        TextView tvCount = (TextView) findViewById(R.id.notificationCount);
        // Hidden first, so that with no unread rows the badge stays hidden, because the branch
        // below runs only for a non-empty list.
        tvCount.setVisibility(View.INVISIBLE);
        /* [Start] find all unread notification list and set count */
        ArrayList<NotificationItem> notifications = notificationDb.toNotificationList(((SQLiteDatabase) notificationDb.database)
                .query("notifications",
                        new String[] {"_id", "not_title", "not_message", "not_status", "content_url"},
                        "not_status=?",
                        new String[] {"unread"}, null, null, "_id DESC")
        );
        if (!notifications.isEmpty()) {
            // Number of rows whose not_status is "unread"; for example, three such rows show "3"
            // on the badge.
            int count = notifications.size();
            /* [Start] if Notificationcount grater than 0 */
            if (count > 0) {
                // Show count
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(count));
            } else {
                // hide count
                tvCount.setVisibility(View.INVISIBLE);
            }
            /* [End] */
        }
        /* [End] */
        /* [End] */
    }
    /* [End] */


    @Override
    public void onPause() {
        super.onPause();
        /* unregister notification receiver */
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = notificationReceiver;
        // Pairs with the registration in onResume so the receiver is not left registered while the
        // activity is paused.
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* register notification receiver */
        IntentFilter filter = new IntentFilter("new_notification");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        BroadcastReceiver receiver = notificationReceiver;
        // Uses LocalBroadcastManager, so only "new_notification" intents sent within this app's
        // process refresh the badge.
        broadcastManager.registerReceiver(receiver, filter);
        /* refresh notification badge */
        refreshNotificationBadge();
        /* load interstitial ad */
        AdManager adManager = AdManager.getInstance(appContext);
        Activity current = activity;
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new load runs on every resume, using the ad unit id from resources; the result is
        // passed to an InterstitialAdListener built around the shared AdManager.
        InterstitialAd.load(current,
                current.getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdListener(adManager));
    }

    @Override
    public void onBackPressed() {
        // tap again within 2.5 seconds to exit
        Activity current = activity;
        // The timestamp is a static field on BackPressHelper. For example, a press at t=0 shows
        // the toast, and a press at t=2000 exits because 0+2500 > 2000. A press at t=3000 would
        // instead show the toast again.
        if (BackPressHelper.lastPressTime + 2500L > System.currentTimeMillis()) {
            current.finish();
        } else {
            BackPressHelper.showToast(current.getApplicationContext(),
                    current.getResources().getString(R.string.tapAgain));
        }
        // Updated after either branch, so every press restarts the 2.5-second window.
        BackPressHelper.lastPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* [Start] 01. AppRater: count launches and show the rating dialog */
        FragmentManager fragmentManager = getSupportFragmentManager();
        SharedPreferences prefs = getSharedPreferences("APP_RATER", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        long lastPrompt = prefs.getLong("LAST_PROMPT", 0L);
        // On the first run no LAST_PROMPT is stored, so it is seeded with the current time and the
        // three-day wait counts from the first launch.
        if (lastPrompt == 0L) {
            editor.putLong("LAST_PROMPT", now);
            lastPrompt = now;
        }
        boolean showRating;
        // Once DISABLED is true, launches stop being counted and the dialog never shows from here.
        if (!prefs.getBoolean("DISABLED", false)) {
            int launches = prefs.getInt("LAUNCHES", 0) + 1;
            // more than 10 launches and at least 3 days since the last prompt
            showRating = launches > 10 && now > lastPrompt + 259200000L;
            editor.putInt("LAUNCHES", launches);
        } else {
            showRating = false;
        }
        if (showRating) {
            // Resets the count and the prompt time, then commits synchronously before showing the
            // dialog. Another 11 launches and three more days are then needed before the next
            // prompt.
            editor.putInt("LAUNCHES", 0).putLong("LAST_PROMPT", System.currentTimeMillis()).commit();
            new RatingDialogFragment().show(fragmentManager, null);
        } else {
            // Stores the incremented count and any seeded LAST_PROMPT when no dialog is shown.
            editor.commit();
        }
        /* [End] */
        /* [Start] 02. Initialize activity */
        activity = this;
        appContext = getApplicationContext();
        /* [Start] 02. content list */
        contentItems = new ArrayList<>();
        /* [Start] 03. favorite list */
        favoriteTitles = new ArrayList<>();
        /* [Start] 04. findViews */
        setContentView(R.layout.activity_main);
        notificationView = findViewById(R.id.notificationView);
        searchButton = findViewById(R.id.imgBtnSearch);
        recyclerView = findViewById(R.id.rvContent);
        /* [Start] recycler view setup */
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares contentItems, so the later notifyDataSetChanged is enough to show the
        // parsed entries.
        adapter = new ContentAdapter(appContext, activity, contentItems);
        recyclerView.setAdapter(adapter);
        /* [End] */
        /* [Start] setup toolbar and navigation view */
        setupToolbar(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new DrawerToggleListener(
                this, this,
                drawerLayout, toolbar,
                R.string.openDrawer,
                R.string.closeDrawer
        );
        // The DrawerToggleListener gets the toolbar and drawerLayout, which setupToolbar and the
        // line above assign before this point.
        drawerLayout.setDrawerListener(toggle);
        /* sync the drawer indicator with the drawer state */
        toggle.syncState();
        navigationView = findViewById(R.id.navigationView);
        // A null tint list makes the drawer show its icons in their own colours instead of a
        // uniform tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        /* [End] */
        findViews();
        /* [Start] 05. retrive content list from json file */
        showLoading();
        // The favorite snapshot must be loaded before parsing, because each item's favorite flag
        // is fixed at creation.
        favoriteDb = new FavoriteDatabase(appContext);
        /* [Start] 6.1 add favorites to favoritetitle list */
        favoriteTitles.addAll(favoriteDb.getFavorites());
        /* [End] 6.1 */
        StringBuffer jsonFile = new StringBuffer();
        BufferedReader reader = null;
        try {
            // Lines are appended without their line breaks, which the JSON parser accepts. If the
            // read fails, the buffer stays partial or empty, parsing below throws a JSONException,
            // and the list ends up with whatever was added before the failure.
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("json/content/contents.json")));

            String mLine;
            while ((mLine = reader.readLine()) != null) {
                jsonFile.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String jsonString = jsonFile.toString();
        try {
            JSONObject jObj = new JSONObject(jsonString);
            // The asset must be a top-level object with an "items" array. Each element needs
            // title, sub_title, img_url and details; a missing key throws, which stops the loop
            // but keeps the items already added.
            JSONArray items = jObj.getJSONArray("items");
            JSONObject data;
            /* [Start] 6.2 looping all json objects */
            for (int i = 0; i < items.length(); i++) {
                data = items.getJSONObject(i);
                String title = data.getString("title");
                String subTitle = data.getString("sub_title");
                String imgUrl = data.getString("img_url");
                String details = data.getString("details");
                /* check favorite */
                boolean findAsFavorite = false; // not find
                // A linear scan with exact, case-sensitive equality on titles, so "Wifi" does not
                // match a favorite saved as "WiFi".
                for (int f_Index = 0; f_Index < favoriteTitles.size(); f_Index++) {
                    String favTitle = favoriteTitles.get(f_Index).title;
                    if (favTitle.equals(title)) {
                        findAsFavorite = true; // well, find it
                        break;
                    }
                }
                /* [Start] 6.3 add content as ContentItem.add() */
                contentItems.add(new ContentItem(
                        title,
                        subTitle,
                        imgUrl,
                        details,
                        findAsFavorite
                ));
                /* [End] 6.3 */
            }
            /* [End] 6.2 */
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /* [Start] 07. set or refresh adapter */
        hideAllViews();
        // Hides the loading view shown before parsing and redraws the list, including when parsing
        // failed and the list is empty.
        adapter.notifyDataSetChanged();
        /* [End] 07 */
        AdManager.getInstance(appContext).loadBanner(findViewById(R.id.adsView));
        /* [Start] Listener for search, notification view */
        notificationView.setOnClickListener(new MainNotificationsClickListener(this));
        // Both listeners receive this activity so they can start other screens from it.
        searchButton.setOnClickListener(new MainSearchClickListener(this));
        /* [Start] 09. ItemCLickListeners */
        adapter.itemListener = new FavoriteItemListener(this);
        /* [End] */
    }
}
