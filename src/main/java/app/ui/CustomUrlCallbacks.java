/*
 * Relays load-state events to the CustomUrlActivity it holds, turning loading, content, error and
 * finish events into calls on that activity's view toggles; messages are ignored.
 */
package app.ui;

import com.talvovan.ilimitado.guide.activity.CustomUrlActivity;

import listener.LoadStateListener;

public class CustomUrlCallbacks implements LoadStateListener {

    public final CustomUrlActivity activity;

    public CustomUrlCallbacks(CustomUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onContent() {
        activity.showNoData();
    }

    @Override
    public void onLoading() {
        activity.showLoading();
    }

    @Override
    public void onError(int errorType) {
        activity.hideAllViews();
    }

    @Override
    public void onFinish() {
        activity.hideAllViews();
        // Stops the pull-to-refresh spinner when loading ends, because CustomUrlRefreshListener
        // starts a reload without clearing it.
        activity.swipeRefresh.setRefreshing(false);
    }
}
