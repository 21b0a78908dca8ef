package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.ilimitado.guide.R;

import adapter.NotificationAdapter;
import app.ui.NavigationActivity;
import app.ui.NotificationItemListener;
import notification.NotificationItem;
import helper.AdManager;
import dialog.ConfirmDialogFragment;
import db.NotificationDatabase;

import java.util.ArrayList;

/**
 * This Activity for Notification list
 * <b>Provides</b>
 * <ul>
 *     <li>array list of Notifications
 *     <li>Adapter for Notification Items
 *     <li>Dialog for asking to delete Notification
 * </ul>
 */
public class NotificationListActivity extends NavigationActivity {
	public Context appContext;
	public MenuItem deleteAllMenuItem;

	/* recyclerview setup */
	public RecyclerView recyclerView;
	public NotificationAdapter adapter;
	public ArrayList<NotificationItem> notifications;
	public NotificationDatabase notificationDb;

	/* [Start] define activity */
	public Activity activity;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* [Start] 01. notification activity reference */
		activity = this;
		appContext = getApplicationContext();
		/* [Start] 02. array list of notifications */
		notifications = new ArrayList<>();
		/* set content view */
		setContentView(R.layout.activity_notification);
		/* [Start] 03. initialize recyclerview */
		recyclerView = findViewById(R.id.rv_recycler);
		adapter = new NotificationAdapter(activity, notifications);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);
		/* [End] */
		findViews();
		setupToolbar(true);
		setToolbarTitle(getString(R.string.notifications));
		enableHomeButton();
		AdManager.getInstance(appContext).loadBanner(findViewById(R.id.adsView));
		/* [Start] 4. setup listeners */
		adapter.itemListener = new NotificationItemListener(this);
		/* [End] */

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_delete_all, menu);
		deleteAllMenuItem = menu.findItem(R.id.menus_delete_all);
		// Reloading once the menu item exists is what sets the delete-all visibility. Earlier
		// reloads from onResume return before that step.
		reloadNotifications();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.menus_delete_all:
				FragmentManager fm = this.getSupportFragmentManager();
				ConfirmDialogFragment dlg =
						ConfirmDialogFragment.newInstance(
								getString(R.string.notifications),
								getString(R.string.delete_all_notification),
								getString(R.string.yes), getString(R.string.no),
								"delete_all_not"
						);
				dlg.show(fm, "dialog_fragment");
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Reloads on every return, so notifications received meanwhile are listed.
			reloadNotifications();
		}
	}

	/**
	 * Rebuilds the list from all rows of notifications, read and unread alike, newest first by _id
	 * DESC. With none, the no-data view shows and delete-all is hidden. Without a menu yet, the
	 * visibility is left for onCreateOptionsMenu.
	 */
	public final void reloadNotifications() {
		showLoading();
		if (notificationDb == null) {
			notificationDb = new NotificationDatabase(appContext);
		}
		/* clear notifications */
		notifications.clear();
		/* add notifications from database */
		ArrayList<NotificationItem> nl = notificationDb.toNotificationList(((SQLiteDatabase) notificationDb.database)
				.query("notifications",
						new String[] {"_id", "not_title", "not_message", "not_status", "content_url"},
						null,
						null, null, null, "_id DESC")
		);
		// Refilled in place. This is the same list instance the adapter was given in onCreate.
		notifications.addAll(nl);
		adapter.notifyDataSetChanged();
		hideAllViews();
		if (notifications.size() == 0) {
			showNoData();
			if (deleteAllMenuItem == null) {
				return;
			}
			deleteAllMenuItem.setVisible(false);
		} else {
			if (deleteAllMenuItem == null) {
				return;
			}
			deleteAllMenuItem.setVisible(true);
		}
	}


	@Override
	public void onConfirmResult(Boolean yes, String tag) {
		// Only "delete_all_not" is handled: it deletes every row of notifications and then
		// reloads. A declined dialog or any other tag does nothing.
		if (yes) {
			/* [Start] delete all notifications */
			if (tag.equals("delete_all_not")) {
				((SQLiteDatabase) notificationDb.database).delete("notifications", null, null);
			} else {
				return;
			}
			reloadNotifications();
			/* [End] */
		}
	}
}
