package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.talvovan.ilimitado.guide.R;

import dialog.ConfirmDialogFragment;

/**
 * Base activity that holds the toolbar, drawer and the loading and empty-state views shared by
 * subclasses.
 */
public class NavigationActivity extends e.j_2 implements NavigationView.a_2, ConfirmDialogFragment.OnResultListener {

    public Activity activity;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout loadingView;
    public LinearLayout noDataView;

    @Override
    public void onBackPressed() {
        u.b();
    }

    public void setupToolbar(boolean displayHomeUp) {
        // Must run after the layout is set, because the toolbar is looked up in the current
        // content view.
        toolbar = findViewById(R.id.toolbar);
        t().y(toolbar);
        u().o(displayHomeUp);
    }

    public void setToolbarTitle(String title) {
        if (u() != null)
            u().s(title);
    }

    /**
     * Both views stay null until findViews runs, so each visibility change checks for null first.
     */
    public void showLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (noDataView != null)
            noDataView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    @Override
    public void onConfirmResult(Boolean confirmed, String tag) {
        // confirmed is unboxed here, so a null Boolean throws; only the "exit" tag closes
        // anything.
        if (confirmed && tag.equals("exit")) {
            // Finishes this activity and those below it in the task that share its affinity.
            activity.finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners reach the activity through this field, so it is set right after
        // super.onCreate.
        activity = this;
        getApplicationContext();
    }

    public void enableHomeButton() {
        if (u() != null) {
            u().m(true);
            u().n(true);
        }
    }

    public void hideAllViews() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    public void findViews() {
        // Ids absent from the current layout leave these fields null, which the show and hide
        // methods tolerate.
        loadingView = findViewById(R.id.loadingView);
        noDataView = findViewById(R.id.noDataView);
    }
}
