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

import app.ui.FavoriteListItemListener;
import app.ui.NavigationActivity;
import app.util.AudioTables;
import adapter.FavoriteAdapter;
import data.FavoriteDatabase;
import favorite.FavoriteItem;
import helper.AdManager;
import dialog.ConfirmDialogFragment;

import java.util.ArrayList;

/**
 * Class for display Favorite list
 * <p>
 * <b>Provides:</b><br>
 * <ul>
 * <li>RecyclerView
 * <li>set Adapter to RecyclerView
 * <li>Dialog for deleting favorites
 * </ul>
 * <p>
 * <i>Favorites are read from
 * the database and sent to Adapter
 * <b>{@link FavoriteAdapter}</b></i>
 */
public class FavoriteListActivity extends NavigationActivity {


    /**
     * The list below is passed to the adapter once in onCreate. After that it is only cleared and
     * refilled, never reassigned.
     */
    public Context appContext;

    /* [Start] widgets define */
    public RecyclerView recyclerView;
    /* [End] */

    public MenuItem deleteAllMenuItem;

    /* [Start] Favorite */
    public FavoriteAdapter adapter = null;
    public FavoriteDatabase favoriteDb;
    public ArrayList<FavoriteItem> favorites;
    /* [End] */

    /* [Start] dialog */
    public int selectedIndex;
    public Activity activity;
    /* [End] */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* activity */
        activity = this;
        appContext = getApplicationContext();
        /* favorite list */
        favorites = new ArrayList<>();
        setContentView(R.layout.activity_item_list);
        /* [Start] recyclerview */
        recyclerView = findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FavoriteAdapter(appContext, activity, favorites);
        recyclerView.setAdapter(adapter);
        /* [End] */
        setupToolbar(true);
        setToolbarTitle(getString(R.string.site_menu_fav));
        enableHomeButton();
        findViews();
        AdManager.getInstance(appContext).showInterstitial(activity);
        AdManager.getInstance(appContext).loadBanner(findViewById(R.id.adsView));
        /* [Start] listener */
        adapter.itemListener = new FavoriteListItemListener(this);
        /* [End] */
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete_all, menu);
        deleteAllMenuItem = menu.findItem(R.id.menus_delete_all);
        // Reloading here, once the menu item exists, is what sets the delete-all visibility. A
        // reload from onResume that runs before the menu is built returns before that step.
        reloadFavorites();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AudioTables.getInstance()
                        .launchActivity(activity, MainActivity.class, true);
                return true;
            case R.id.menus_delete_all:
                FragmentManager fm = this.getSupportFragmentManager();
                ConfirmDialogFragment dlg =
                        ConfirmDialogFragment.newInstance(
                                getString(R.string.site_menu_fav),
                                getString(R.string.delete_all_fav_item),
                                getString(R.string.yes), getString(R.string.no),
                                "delete_all_fav"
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
        /* reload favorites */
        if (adapter != null) {
            // Reloads on every return to this screen, so favorites changed elsewhere show up.
            reloadFavorites();
        }
    }

    /**
     * Refills the list from the database and sets the delete-all visibility. The database is
     * opened on the first call only. With no favorites, the no-data view shows and delete-all is
     * hidden. If the menu does not exist yet, only the list is refreshed.
     */
    public void reloadFavorites() {
        showLoading();
        if (favoriteDb == null) {
            favoriteDb = new FavoriteDatabase(appContext);
        }
        /* clear favorites */
        favorites.clear();
        /* add favorites from database */
        favorites.addAll(favoriteDb.getFavorites());
        adapter.notifyDataSetChanged();
        hideAllViews();
        if (favorites.size() == 0) {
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

    /**
     * Answer from a ConfirmDialogFragment, where the tag names the request. A declined dialog or
     * an unknown tag changes nothing and skips the reload.
     */
    @Override
    public void onConfirmResult(Boolean yes, String tag) {
        if (yes) {
            /* [Start] delete all favorites or the selected one */
            if (tag.equals("delete_all_fav")) {
                ((SQLiteDatabase) favoriteDb.database).delete("favorite", null, null);
            } else if (tag.equals("delete_each_fav")) {
                // selectedIndex must still point into the current list. The row is deleted by
                // title, so every favorite stored under that title goes with it. The title is
                // bound as a ? argument, so quotes in it are not read as SQL.
                String selectedFavoriteTitle = favorites.get(selectedIndex).title;
                String[] whereArgs = {selectedFavoriteTitle};
                ((SQLiteDatabase) favoriteDb.database).delete("favorite", "post_title=?", whereArgs);
            } else {
                return;
            }
            reloadFavorites();
            /* [End] */
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AudioTables.getInstance()
                .launchActivity(activity, MainActivity.class, true);
    }

}
