/*
 * Holds steps that the Robolectric screen tests share. The steps drive activities through their
 * lifecycle, advance the paused main looper so posted work runs, and seed or inspect state through
 * the same classes the app uses. DatabaseHelper.instance is static, so without releaseDatabase a
 * test would reuse the helper of the previous test.
 */
package com.talvovan.ilimitado.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseHelper;
import data.FavoriteDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the screen tests; the app's one database helper is let go after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void releaseDatabase() {
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and make-visible before the activity is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        // idleFor advances the main looper's clock by one second and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View row(RecyclerView list, int position) {
        View window = list.getRootView();
        // The RecyclerView creates holders only after layout, so the whole window is measured and
        // laid out at a fixed 1080x1920. Before layout, findViewHolderForAdapterPosition returns
        // null and itemView would throw NullPointerException.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void answer(int button) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static void addFavorite(String title) {
        ContentValues values = new ContentValues();
        values.put("post_title", title);
        values.put("post_details", "<p>" + title + "</p>");
        // Only the title and details columns are set in this insert.
        new FavoriteDatabase(RuntimeEnvironment.getApplication()).database.insert("favorite", null, values);
    }
}
