/*
 * Binds each ContentItem to a card through CardAdapter.show, with the favorite icon following the
 * item's own isFavorite flag.
 */
package adapter;

import android.app.Activity;
import android.content.Context;

import model.ContentItem;

import java.util.ArrayList;

/**
 * The guide's articles, each with its favorite mark.
 */
public class ContentAdapter extends CardAdapter<ContentItem> {

    public ContentAdapter(Context context, Activity activity, ArrayList<ContentItem> items) {
        super(context, activity, items);
    }

    @Override
    public void bind(Holder holder, ContentItem item) {
        show(holder, item.title, item.subTitle, item.imageUrl, item.isFavorite);
    }
}
