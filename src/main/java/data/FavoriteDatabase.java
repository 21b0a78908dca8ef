/*
 * Creates the shared DatabaseHelper on first use and opens it for writing in the constructor.
 * getFavorites reads the whole favorite table into FavoriteItems.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;
import favorite.FavoriteItem;

import java.util.ArrayList;

/**
 * The favorite table, through the one shared DatabaseHelper.
 */
public class FavoriteDatabase {

    public SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        if (DatabaseHelper.instance == null) {
            // The application context keeps the static helper from holding on to an activity.
            DatabaseHelper.instance = new DatabaseHelper(context.getApplicationContext());
        }
        database = DatabaseHelper.instance.getWritableDatabase();
    }

    public ArrayList<FavoriteItem> getFavorites() {
        ArrayList<FavoriteItem> favorites = new ArrayList<>();
        // All-null arguments select every column and row in the table's default order, and an
        // empty table gives an empty list. getColumnIndexOrThrow throws IllegalArgumentException
        // if one of the four columns is missing.
        Cursor cursor = database.query("favorite", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            favorites.add(new FavoriteItem(
                    cursor.getString(cursor.getColumnIndexOrThrow("post_title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("post_sub_title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("post_image_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("post_details"))));
        }
        cursor.close();
        return favorites;
    }
}
