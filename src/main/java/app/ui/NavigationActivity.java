/*
 * Activity base providing a toolbar, a navigation drawer, an exit confirmation and two state
 * views, loading and no-data. onCreate stores the instance in activity, which the drawer handler
 * and launches use, so it must run first. findViews must run before the view toggles have any
 * effect, since each toggle skips a view that is still null. Drawer choices open favorites or
 * notifications, or show a confirm dialog whose answer comes back through onConfirmResult.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.FavoriteListActivity;
import com.talvovan.ilimitado.guide.activity.NotificationListActivity;

import app.util.AudioTables;

import dialog.ConfirmDialogFragment;

public class NavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ConfirmDialogFragment.OnResultListener {

    /**
     * Set to this in onCreate; used as the source for launches and for finishAffinity.
     */
    public Activity activity;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout loadingView;
    public LinearLayout noDataView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Call after the layout is set, since it looks up R.id.toolbar in the current content view.
     */
    public void setupToolbar(boolean displayHomeUp) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeUp);
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    /**
     * showLoading, showNoData and hideAllViews set the two state views so at most one is visible;
     * a view that is still null, as before findViews, is skipped.
     */
    public void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    public void showNoData() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (noDataView != null)
            noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirmResult(Boolean confirmed, String tag) {
        // Only a confirmed dialog tagged "exit" acts here; finishAffinity closes this activity and
        // those below it in the same task with the same affinity.
        if (confirmed && tag.equals("exit")) {
            activity.finishAffinity();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_favorites:
                // FavoriteListActivity goes back by launching MainActivity again, so this one ends.
                AudioTables.getInstance().launchActivity(activity, FavoriteListActivity.class, true);
                break;
            case R.id.nav_notifications:
                AudioTables.getInstance().launchActivity(activity, NotificationListActivity.class, false);
                break;
            case R.id.nav_exit:
                // The dialog only asks; quitting waits until onConfirmResult receives the "exit"
                // tag with a confirmed answer.
                ConfirmDialogFragment.newInstance(getString(R.string.exit), getString(R.string.exit_message),
                        getString(R.string.yes), getString(R.string.no), "exit")
                        .show(getSupportFragmentManager(), "dialog_fragment");
                break;
        }
        // The drawer closes after any item, including ones matched by no case, and returning true
        // marks the item as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getApplicationContext();
    }

    public void enableHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public void hideAllViews() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    /**
     * Until this runs after the layout is set, both view fields are null and the state toggles do
     * nothing.
     */
    public void findViews() {
        loadingView = findViewById(R.id.loadingView);
        noDataView = findViewById(R.id.noDataView);
    }
}
