package web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import listener.LoadStateListener;

/**
 * The web view of a screen, with what its clients share: the activity, the load-state listener
 * and the page's pending file-input callback.
 */
public class WebViewHelper {

    public WebView webView;
    public Activity activity;
    public Context context;
    public LoadStateListener callbacks;
    public ValueCallback<Uri[]> filePathCallback;

    public WebViewHelper(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
