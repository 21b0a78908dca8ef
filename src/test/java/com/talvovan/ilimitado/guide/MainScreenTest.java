/*
 * Exercises MainActivity: the list built from the source contents.json with favorite flags, the
 * favorite toggle, row taps, toolbar and drawer navigation, the double-back exit, and the rating
 * prompt kept in the APP_RATER preferences. Drawer tests pump the looper and computeScroll by hand
 * so the drawer animation finishes. Rating tests seed the preferences before each launch and
 * detect the prompt through the latest dialog.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.GravityCompat;

import com.talvovan.ilimitado.guide.activity.*;

import helper.BackPressHelper;
import helper.RatingDialogFragment;
import model.ContentItem;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    static MainActivity main() {
        return launch(MainActivity.class, null);
    }

    /**
     * Reads the resource id that the row's favorite button drawable was created from, so tests can
     * tell ic_fav_on from ic_fav_off.
     */
    static int icon(View row) {
        return shadowOf(((ImageButton) row.findViewById(R.id.btn_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheContentFileWithFavoriteFlags() throws Exception {
        // The expected list is read from the asset file under src/main, so the test follows
        // content changes. Only the second title is stored as a favorite beforehand.
        JSONArray items = new JSONObject(new String(Files.readAllBytes(
                Paths.get("src/main/assets/json/content/contents.json")))).getJSONArray("items");
        addFavorite(items.getJSONObject(1).getString("title"));
        MainActivity main = main();
        assertEquals(items.length(), main.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < items.length(); i++) {
            ContentItem item = main.contentItems.get(i);
            assertEquals(items.getJSONObject(i).getString("title"), item.title);
            assertEquals(items.getJSONObject(i).getString("details"), item.details);
            // Only index 1 should be flagged, since only its title was stored.
            assertEquals(i == 1, item.isFavorite);
        }
        assertEquals(R.drawable.ic_fav_on, icon(row(main.recyclerView, 1)));
        assertEquals(R.drawable.ic_fav_off, icon(row(main.recyclerView, 0)));
    }

    @Test
    public void favoriteButtonAddsAndRemovesTheRow() {
        MainActivity main = main();
        String title = main.contentItems.get(0).title;
        // The first click stores the item and shows the added toast. The second click removes it,
        // leaving no favorites.
        row(main.recyclerView, 0).findViewById(R.id.btn_fav).performClick();
        assertTrue(main.contentItems.get(0).isFavorite);
        assertEquals(title, main.favoriteDb.getFavorites().get(0).title);
        assertEquals(R.drawable.ic_fav_on, icon(row(main.recyclerView, 0)));
        assertEquals(main.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
        row(main.recyclerView, 0).findViewById(R.id.btn_fav).performClick();
        assertFalse(main.contentItems.get(0).isFavorite);
        assertTrue(main.favoriteDb.getFavorites().isEmpty());
        assertEquals(R.drawable.ic_fav_off, icon(row(main.recyclerView, 0)));
    }

    @Test
    public void rowOpensItsDetails() {
        MainActivity main = main();
        row(main.recyclerView, 2).performClick();
        ContentItem item = next(main).getParcelableExtra("item");
        assertEquals(main.contentItems.get(2).title, item.title);
        assertEquals(main.contentItems.get(2).details, item.details);
    }

    /** The drawer slides in computeScroll, which only drawing calls. */
    static void settle(MainActivity main) {
        // Sixty rounds of 20 ms give the drawer about 1.2 seconds of looper time, with a scroll
        // step after each round.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void toolbarButtonsAndDrawerItemsOpenTheirScreens() {
        MainActivity main = main();
        main.searchButton.performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        main.notificationView.performClick();
        assertEquals(NotificationListActivity.class.getName(), next(main).getComponent().getClassName());
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found through its openDrawer content description.
        main.toolbar.findViewsWithText(toggle, main.getString(R.string.openDrawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(NotificationListActivity.class.getName(), next(main).getComponent().getClassName());
        // Choosing notifications closes the drawer and opens the list but keeps the main screen
        // alive. Choosing favorites, below, finishes it.
        assertFalse(main.isFinishing());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // A new activity is needed because the positive exit answer left the previous one
        // finishing.
        main = main();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        assertEquals(FavoriteListActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTheWindowExits() {
        MainActivity main = main();
        // lastPressTime is static and shared across tests, so it is reset here to make the first
        // press fall outside the window.
        BackPressHelper.lastPressTime = 0;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.tapAgain), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_RATER", 0);
    }

    /**
     * Stores the launch count, the disabled flag and a last-prompt time daysAgo days before now,
     * at 86400000 ms per day. It then clears earlier dialogs, launches the main screen and reports
     * whether a dialog appeared.
     */
    static boolean prompted(int launches, long daysAgo, boolean disabled) {
        rater().edit().putInt("LAUNCHES", launches).putBoolean("DISABLED", disabled)
                .putLong("LAST_PROMPT", System.currentTimeMillis() - daysAgo * 86400000L).commit();
        ShadowDialog.reset();
        main();
        return ShadowDialog.getLatestDialog() != null;
    }

    @Test
    public void ratingPromptAfterTenLaunchesAndThreeDays() {
        // 9 stored launches become 10 with no prompt. 10 launches with only 2 days passed, or with
        // prompting disabled, also show nothing. 10 launches after 4 days prompt and reset the
        // count to 0.
        assertFalse(prompted(9, 4, false));
        assertEquals(10, rater().getInt("LAUNCHES", 0));
        assertFalse(prompted(10, 2, false));
        assertFalse(prompted(10, 4, true));
        assertTrue(prompted(10, 4, false));
        assertEquals(0, rater().getInt("LAUNCHES", -1));
        // Neutral leaves prompting enabled, and negative disables it. Positive also disables it
        // and opens the store page for this package.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rater().getBoolean("DISABLED", false));
        assertTrue(prompted(10, 4, false));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rater().getBoolean("DISABLED", false));
        rater().edit().clear().commit();
        assertTrue(prompted(10, 4, false));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rater().getBoolean("DISABLED", false));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.talvovan.ilimitado.guide", store.getDataString());
    }
}
