/*
 * Tests the search screen and the favorites list, seeding stored favorites through addFavorite.
 * Search filters titles case-insensitively as the query changes, flags stored favorites and opens
 * the tapped item. The favorites list opens items, removes one entry or all entries only after a
 * positive confirm answer, and goes back to MainActivity.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.talvovan.ilimitado.guide.activity.FavoriteListActivity;
import com.talvovan.ilimitado.guide.activity.MainActivity;
import com.talvovan.ilimitado.guide.activity.SearchActivity;

import model.ContentItem;

import org.junit.Test;

/** Search and the favorites list. */
public class ListsTest extends AppTest {

    /**
     * Appends ';' after each title, so an empty list gives an empty string and the order of
     * results stays visible.
     */
    static String titles(java.util.List<ContentItem> items) {
        StringBuilder titles = new StringBuilder();
        for (ContentItem item : items) titles.append(item.title).append(';');
        return titles.toString();
    }

    @Test
    public void searchMatchesTitlesInAnyCase() {
        addFavorite("Free WiFi Guide");
        SearchActivity search = launch(SearchActivity.class, null);
        // Rebuilding the menu and idling creates the toolbar's search action view before it is
        // looked up.
        search.invalidateOptionsMenu();
        idle();
        SearchView view = (SearchView) search.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // An empty query shows no results rather than every item.
        assertEquals("", titles(search.adapterItems));
        view.setQuery("wIFi", false);
        assertEquals("Free WiFi Guide;", titles(search.adapterItems));
        assertTrue(search.adapterItems.get(0).isFavorite);
        view.setQuery("tips", false);
        assertEquals("battery saving TIPS;", titles(search.adapterItems));
        view.setQuery("Us", false);
        // A match can fall anywhere in the title, so Us hits both Contact Us and User Manual
        // (PDF), in that order.
        assertEquals("Contact Us;User Manual (PDF);", titles(search.adapterItems));
        assertEquals(2, search.recyclerView.getAdapter().getItemCount());
        row(search.recyclerView, 1).performClick();
        assertEquals("User Manual (PDF)", ((ContentItem) next(search).getParcelableExtra("item")).title);
        view.setQuery("", false);
        assertEquals("", titles(search.adapterItems));
    }

    @Test
    public void favoritesOpenAndDeleteThroughTheConfirmDialog() {
        addFavorite("First");
        addFavorite("Second");
        FavoriteListActivity favorites = launch(FavoriteListActivity.class, null);
        favorites.invalidateOptionsMenu();
        idle();
        assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());
        assertTrue(favorites.deleteAllMenuItem.isVisible());
        row(favorites.recyclerView, 1).performClick();
        ContentItem item = next(favorites).getParcelableExtra("item");
        assertEquals("Second", item.title);
        assertTrue(item.isFavorite);
        row(favorites.recyclerView, 0).findViewById(R.id.btn_fav).performClick();
        // A negative answer keeps both favorites. Only the positive answer deletes the tapped row,
        // First, so Second moves to index 0.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, favorites.favoriteDb.getFavorites().size());
        row(favorites.recyclerView, 0).findViewById(R.id.btn_fav).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Second", favorites.favorites.get(0).title);
        assertEquals(1, favorites.favoriteDb.getFavorites().size());
        shadowOf(favorites).clickMenuItem(R.id.menus_delete_all);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(favorites.favoriteDb.getFavorites().isEmpty());
        assertEquals(0, favorites.recyclerView.getAdapter().getItemCount());
        // After delete-all, the menu item is hidden and the empty-state view is shown.
        assertFalse(favorites.deleteAllMenuItem.isVisible());
        assertEquals(View.VISIBLE, favorites.noDataView.getVisibility());
        favorites.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(favorites).getComponent().getClassName());
        assertTrue(favorites.isFinishing());
    }
}
