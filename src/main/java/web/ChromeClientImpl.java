/*
 * Keeps the page's file-input callback in the shared WebViewHelper and launches a chooser for any
 * openable file; whatever handles the result must pass the chosen URIs, or null, to that callback.
 */
package web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import listener.LoadStateListener;

/**
 * Answers a page's file input with a picker (request 554, answered in
 * CustomUrlActivity.onActivityResult); WebViewClientImpl reports the page's load states.
 */
public class ChromeClientImpl extends WebChromeClient {

    public final WebViewHelper helper;

    public ChromeClientImpl(WebViewHelper helper, LoadStateListener listener) {
        this.helper = helper;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A page waits on one callback at a time, so an earlier pending one is answered with null
        // (cancelled) before it is replaced, and its page is not left waiting.
        if (helper.filePathCallback != null) {
            helper.filePathCallback.onReceiveValue(null);
        }
        helper.filePathCallback = filePathCallback;
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        helper.activity.startActivityForResult(Intent.createChooser(picker, null), 554);
        return true;
    }
}
