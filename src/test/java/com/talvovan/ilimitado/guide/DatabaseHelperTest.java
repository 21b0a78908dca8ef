/*
 * Checks that DatabaseHelper, on opening mydb.db at a stored version other than 2, recreates the
 * favorite and notifications tables empty with their current columns. It checks both an upgrade
 * from 1 and a downgrade from 3.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseHelperTest extends AppTest {

    static SQLiteDatabase reopen(int fromVersion) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mydb.db"), null);
        // IF NOT EXISTS lets the second call reuse the tables the first helper left behind. The
        // inserts still succeed because those tables were recreated empty, and the seeded rows
        // show that any later emptiness comes from recreation.
        old.execSQL("CREATE TABLE IF NOT EXISTS notifications (_id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE IF NOT EXISTS favorite (_id INTEGER PRIMARY KEY)");
        old.execSQL("INSERT INTO favorite (_id) VALUES (1)");
        old.execSQL("INSERT INTO notifications (_id) VALUES (1)");
        old.setVersion(fromVersion);
        // The raw handle is closed before the helper opens the same file, so the helper reads the
        // version set just above and runs its version change.
        old.close();
        return new DatabaseHelper(context).getWritableDatabase();
    }

    static void assertFreshTables(SQLiteDatabase db) {
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorite"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "notifications"));
        // Querying the new column names fails if a table kept its old schema with only _id.
        db.query("favorite", new String[] {"post_title", "post_sub_title", "post_details", "post_image_url"}, null, null, null, null, null).close();
        db.query("notifications", new String[] {"not_title", "not_message", "content_url", "not_status"}, null, null, null, null, null).close();
        assertEquals(2, db.getVersion());
        db.close();
    }

    @Test
    public void upgradeAndDowngradeRecreateBothTables() {
        assertFreshTables(reopen(1));
        assertFreshTables(reopen(3));
    }
}
