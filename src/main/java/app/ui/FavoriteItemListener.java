/*
 * Handles taps on rows of the MainActivity content list. The favorite button toggles the row
 * between the "favorite" SQLite table and its in-memory isFavorite flag, updating both and
 * refreshing the adapter; tapping the card opens DetailsActivity with that item.
 */
package app.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.DetailsActivity;
import com.talvovan.ilimitado.guide.activity.MainActivity;

import listener.ItemClickListener;
import model.ContentItem;

public class FavoriteItemListener implements ItemClickListener {

    public final MainActivity activity;
    public FavoriteItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        final ContentItem item = activity.contentItems.get(position);
        switch (view.getId()) {
            case R.id.btn_fav:
                // Removal matches by title alone, so every stored favorite sharing this title is
                // deleted at once.
                if (activity.contentItems.get(position).isFavorite) {
                    String title = activity.contentItems.get(position).title;
                    ((SQLiteDatabase) activity.favoriteDb.database).delete("favorite", "post_title=?", new String[]{title});
                    activity.contentItems.get(position).isFavorite = false;
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.removed_from_fav), Toast.LENGTH_SHORT).show();
                } else {
                    // Four columns are stored; isFavorite itself is not a column and is kept only
                    // in memory, set below.
                    ContentValues values = new ContentValues();
                    values.put("post_title", item.title);
                    values.put("post_sub_title", item.subTitle);
                    values.put("post_details", item.details);
                    values.put("post_image_url", item.imageUrl);
                    ((SQLiteDatabase) activity.favoriteDb.database).insert("favorite", null, values);
                    // Setting the flag and calling notifyDataSetChanged redraws the button, so the
                    // next tap on this row takes the removal branch.
                    activity.contentItems.get(position).isFavorite = true;
                    activity.adapter.notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.added_to_fav), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.card_view_top:
                AudioTables.getInstance().launchActivityWithItem(activity.activity, DetailsActivity.class, item, false);
                break;
        }
    }
}
