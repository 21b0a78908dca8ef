/*
 * Creates and versions a local SQLite database with a notifications table and a favorite table.
 * The platform helper calls onCreate on first open, and calls onUpgrade or onDowngrade when the
 * stored version differs from 2. Both of those drop the two tables and build them again, so stored
 * rows are lost on any version change.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;

    private static final String CREATE_NOTIFICATION_TABLE = "CREATE TABLE notifications (_id INTEGER PRIMARY KEY," +
            "not_title TEXT," +
            "not_message TEXT," +
            "content_url TEXT," +
            "not_status TEXT )";

    private static final String CREATE_FAV_TABLE = "CREATE TABLE favorite (_id INTEGER PRIMARY KEY," +
            "post_title TEXT," +
            "post_sub_title TEXT," +
            "post_details TEXT," +
            "post_image_url TEXT )";

    public DatabaseHelper(Context context) {
        // The file name and version 2 go to the platform helper, and changing the version here
        // triggers onUpgrade or onDowngrade on the next open.
        super(context, "mydb.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTIFICATION_TABLE);
        db.execSQL(CREATE_FAV_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notifications");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notifications");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
    }

}
