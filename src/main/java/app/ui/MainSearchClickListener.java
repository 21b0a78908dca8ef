/*
 * Opens SearchActivity from MainActivity through the AudioTables launcher when the attached view
 * is clicked; the clicked view is ignored, so one instance can serve several views.
 */
package app.ui;

import android.view.View;

import app.util.AudioTables;

import com.talvovan.ilimitado.guide.activity.MainActivity;
import com.talvovan.ilimitado.guide.activity.SearchActivity;

public class MainSearchClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AudioTables.getInstance().launchActivity(activity.activity, SearchActivity.class, false);
    }
}
