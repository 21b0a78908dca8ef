package listener;

import android.view.View;

/**
 * A tap on a list row or on one of its views.
 */
public interface ItemClickListener {

    void onItemClick(int position, View view);
}
