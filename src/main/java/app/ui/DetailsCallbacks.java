/*
 * Relays load-state events to the DetailsActivity: loading and content events switch its indicator
 * views, finish clears both, and messages and errors take no action.
 */
package app.ui;

import com.talvovan.ilimitado.guide.activity.DetailsActivity;

import listener.LoadStateListener;

public class DetailsCallbacks implements LoadStateListener {

    public final DetailsActivity activity;

    public DetailsCallbacks(DetailsActivity activity) {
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

    }

    @Override
    public void onFinish() {
        activity.hideAllViews();
    }
}
