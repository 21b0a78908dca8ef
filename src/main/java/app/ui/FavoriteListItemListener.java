/*
 * Handles taps on rows of the FavoriteListActivity. Every tap first records the row in
 * selectedIndex; the favorite button then asks for confirmation through a ConfirmDialogFragment
 * tagged "delete_each_fav", while tapping the card opens DetailsActivity with a copy of the stored
 * favorite.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.DetailsActivity;
import com.talvovan.ilimitado.guide.activity.FavoriteListActivity;

import dialog.ConfirmDialogFragment;
import listener.ItemClickListener;
import model.ContentItem;

public class FavoriteListItemListener implements ItemClickListener {

    public final FavoriteListActivity activity;
    public FavoriteListItemListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Stored before the switch because the dialog result arrives later with only a confirmed
        // flag and a tag, so this index is how the handler knows which row to delete.
        activity.selectedIndex = position;
        // The argument order here (title, subtitle, image URL, details, then true) must match the
        // ContentItem constructor's parameters.
        final ContentItem item = new ContentItem(activity.favorites.get(position).title, activity.favorites.get(position).subTitle, activity.favorites.get(position).imageUrl, activity.favorites.get(position).details, true);
        switch (view.getId()) {
            case R.id.btn_fav:
                FragmentManager fm = activity.getSupportFragmentManager();
                ConfirmDialogFragment.newInstance(activity.getString(R.string.site_menu_fav),
                        activity.getString(R.string.delete_fav_item),
                        activity.getString(R.string.yes),
                        activity.getString(R.string.no),
                        "delete_each_fav").show(fm, "dialog_fragment");
                break;
            case R.id.card_view_top:
                AudioTables.getInstance().launchActivityWithItem(activity.activity, DetailsActivity.class, item, false);
                break;
        }
    }
}
