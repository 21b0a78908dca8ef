/*
 * Binds each FavoriteItem to a card through CardAdapter.show; FavoriteItem has no flag of its own,
 * so show always gets true.
 */
package adapter;

import android.app.Activity;
import android.content.Context;

import favorite.FavoriteItem;

import java.util.ArrayList;

/**
 * The saved favorites; every row is marked favorite.
 */
public class FavoriteAdapter extends CardAdapter<FavoriteItem> {

    public FavoriteAdapter(Context context, Activity activity, ArrayList<FavoriteItem> items) {
        super(context, activity, items);
    }

    @Override
    public void bind(Holder holder, FavoriteItem item) {
        show(holder, item.title, item.subTitle, item.imageUrl, true);
    }
}
