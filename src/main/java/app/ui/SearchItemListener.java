/*
 * Handles taps on rows of the SearchActivity results: only a tap on the card opens DetailsActivity
 * with the item at that position in adapterItems, and clicks from other views fall through the
 * switch and do nothing.
 */
package app.ui;

import android.view.View;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.DetailsActivity;
import com.talvovan.ilimitado.guide.activity.SearchActivity;

import listener.ItemClickListener;
import model.ContentItem;

public class SearchItemListener implements ItemClickListener {

    public final SearchActivity activity;
    public SearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        final ContentItem item = activity.adapterItems.get(position);
        switch (view.getId()) {
            case R.id.card_view_top:
                AudioTables.getInstance().launchActivityWithItem(activity.activity, DetailsActivity.class, item, false);
                break;
        }
    }
}
