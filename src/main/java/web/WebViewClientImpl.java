/*
 * Relays the web view's page events to the LoadStateListener: a page start as onLoading, a page
 * finish as onFinish, and a load error as onError with the WebViewClient error code. URL loads
 * with http or https stay in the web view, and every other scheme goes to an ACTION_VIEW intent.
 */
package web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import listener.LoadStateListener;

/**
 * Reports a page's start, end and errors, and sends links a web view can't open (tel:, mailto:,
 * geo: ...) to the system.
 */
public class WebViewClientImpl extends WebViewClient {

    public final WebViewHelper helper;
    public final LoadStateListener listener;

    public WebViewClientImpl(WebViewHelper helper, LoadStateListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load the URL itself. startsWith is case-sensitive, so
        // a URL starting with "HTTP:" goes to the system.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // With no app for the scheme, startActivity throws ActivityNotFoundException.
        helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onFinish();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onError(errorCode);
    }
}
