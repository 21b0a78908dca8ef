/*
 * Handles a pull-to-refresh gesture on the CustomUrlActivity by reloading its web view; the
 * spinner is cleared later by CustomUrlCallbacks.onFinish.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvovan.ilimitado.guide.activity.CustomUrlActivity;

public class CustomUrlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CustomUrlActivity activity;

    public CustomUrlRefreshListener(CustomUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }
}
