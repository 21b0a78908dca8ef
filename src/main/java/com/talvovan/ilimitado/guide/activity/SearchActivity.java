package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.ilimitado.guide.R;

import adapter.ContentAdapter;
import app.ui.NavigationActivity;
import app.ui.SearchItemListener;
import model.ContentItem;
import data.FavoriteDatabase;
import favorite.FavoriteItem;
import helper.AdManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for Search Activity
 * Provides:<br/>
 * <ul>
 * <li>Initiailze activity
 * <li>SearchView
 * <li>Adapter for Search result
 * </ul>
 * <p/>
 */
public class SearchActivity extends NavigationActivity {

	public Context appContext;
	/* [Start] content */
	public ContentAdapter adapter = null;
	/**
	 * Full content list, filled once in onCreate and searched on each keystroke. It is never bound
	 * to the adapter itself.
	 */
	public ArrayList<ContentItem> contentItems;
	/* [End] */
	/* [Start] favorite */
	public List<FavoriteItem> favoriteTitles;
	/**
	 * Bound to the adapter and holds only the current matches. It starts empty, so nothing is
	 * listed until text is typed.
	 */
	public ArrayList<ContentItem> adapterItems;
	/* [End] */
	/* [Start] define widgets */
	public RecyclerView recyclerView;
	/* [End] */
	/* [Start] activity */
	public Activity activity;
	/* [End] */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* [Start] 02. Initialize activity */
		activity = this;
		appContext = getApplicationContext();
		/* [Start] 02. lists */
		contentItems = new ArrayList<>();
		favoriteTitles = new ArrayList<>();
		adapterItems = new ArrayList<>();
		/* [Start] 03. findViews*/
		setContentView(R.layout.activity_item_list);
		recyclerView = findViewById(R.id.rvContent);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		adapter = new ContentAdapter(appContext, activity, adapterItems);
		recyclerView.setAdapter(adapter);
		/* [End] */
		findViews();
		setupToolbar(true);
		enableHomeButton();
		setToolbarTitle(getString(R.string.search));
		showLoading();
		// Favorite flags are computed once, when the screen opens.
		FavoriteDatabase favoriteDb = new FavoriteDatabase(appContext);
		/* [Start] 6.1 add favorites to favoritetitle list */
		favoriteTitles.addAll(favoriteDb.getFavorites());
		/* [End] 6.1 */
		StringBuffer jsonFile = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(
					new InputStreamReader(getAssets().open("json/content/contents.json")));

			String mLine;
			while ((mLine = reader.readLine()) != null) {
				// Lines are joined with no separator, which is harmless for JSON since strings
				// cannot hold raw line breaks.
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
			JSONArray items = jObj.getJSONArray("items");
			JSONObject data;
			/* [Start] 6.2 looping all json objects */
			for (int i = 0; i < items.length(); i++) {
				data = items.getJSONObject(i);
				// A missing key throws JSONException and stops loading. Items read before it
				// remain searchable.
				String title = data.getString("title");
				String subTitle = data.getString("sub_title");
				String imgUrl = data.getString("img_url");
				String details = data.getString("details");
				/* check favorite */
				boolean findAsFavorite = false; // not find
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
		/* set or refresh adapter */
		hideAllViews();
		adapter.notifyDataSetChanged();
		AdManager.getInstance(appContext).loadBanner(findViewById(R.id.adsView));

		/* [Start] ads and item listener */
		AdManager.getInstance(appContext).showInterstitial(activity);

		adapter.itemListener = new SearchItemListener(this);
		/* [End] */
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_search, menu);
		/* [Start] 01. retive searchview */
		final MenuItem searchItem = menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();
		/* [End] */
		/* [Start] 02. setup searchview */
		searchView.setQueryHint(getString(R.string.search)); // set hint
		// enable view searchView
		searchView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 200 ms after the menu is built. It expands and focuses the search box so
				// typing can start without a tap on the icon.
				searchView.setIconifiedByDefault(true);
				searchView.setFocusable(true);
				searchView.setIconified(false);
				searchView.requestFocusFromTouch();
			}
		}, 200);
		/* [End] */
		/* [Start] 03. ontyping text listener*/
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// false leaves submit to SearchView's default handling, since matching already
				// runs on every text change.
				return false;
			}

			/* [Start] onEditText changed listener */
			@Override
			public boolean onQueryTextChange(String newText) {
				// clear all search results
				adapterItems.clear();
				// find all search results with query
				if (newText != null && !newText.isEmpty()) {
					/* [Start] loop all content items */
					for (ContentItem contentItem : contentItems) {
						/* contentItem to view item */
						if (contentItem.title != null &&
								contentItem.title.toLowerCase().contains(newText.toLowerCase())) {
							// Case-insensitive substring match on the title only, so "wifi"
							// matches "Free WiFi Guide". Matches keep the order of contentItems. An
							// empty or null query leaves the list empty rather than showing
							// everything.
							adapterItems.add(contentItem);
						}
					}
				}
				// refrsh
				adapter.notifyDataSetChanged();
				hideAllViews();
				/* [End] */
				return true;
			}
		});
		/* [End] */
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
