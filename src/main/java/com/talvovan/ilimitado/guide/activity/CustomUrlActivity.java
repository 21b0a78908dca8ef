/*
 * Shows one URL, taken with a title from the launching intent, in a configured WebView with
 * pull-to-refresh, a toolbar and an interstitial ad. It also completes file-chooser results: a
 * result with request code 554 becomes a Uri array that goes to the pending filePathCallback on
 * the WebViewHelper, and that callback is then cleared. When the screen is opened with from_push
 * set, back and the home button both restart MainActivity in a fresh task before finishing. A
 * permission result reloads the page only when every permission is granted.
 */
package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvovan.ilimitado.guide.R;

import helper.AdManager;
import helper.BackPressHelper;
import helpers.UploadConstants;

import prefs.AppPreferences;
import prefs.TextSizeChecker;

import web.ChromeClientImpl;
import web.DownloadListenerImpl;
import web.WebViewClientImpl;
import web.WebViewHelper;

import java.io.File;

import app.ui.CustomUrlCallbacks;
import app.ui.CustomUrlRefreshListener;
import app.ui.NavigationActivity;

public class CustomUrlActivity extends NavigationActivity {

    public Activity activity;
    public Context context;
    public WebView webView;
    public WebViewHelper webHelper;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Both url and title come from intent extras and stay null when the extras are absent. url is
     * loaded once, in onCreate.
     */
    public String url;
    public String title;

    // true quando a activity foi aberta por uma notificação push
    public boolean fromPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = CustomUrlActivity.this;
        context = getApplicationContext();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            fromPush = intent.getBooleanExtra("from_push", false);
        }
        setContentView(R.layout.activity_custom_url);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        webView = findViewById(R.id.web_view);
        webHelper = new WebViewHelper(webView, activity);

        webView.getSettings().setJavaScriptEnabled(true);
        webHelper.webView.getSettings().setLoadWithOverviewMode(true);
        webHelper.webView.getSettings().setAllowFileAccess(false);
        webHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webHelper.webView.getSettings().setLoadWithOverviewMode(true);
        webHelper.webView.getSettings().setDomStorageEnabled(true);
        webHelper.webView.getSettings().setDefaultTextEncodingName("utf-8");
        webHelper.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // With no network, cached copies are used even if stale, and the network is used only when
        // nothing is cached.
        if (!webHelper.isNetworkAvailable(webHelper.context)) {
            webHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // text size chosen in the preferences
        String textSize = AppPreferences.getInstance(webHelper.context).getTextSize();
        // The stored preference is compared in turn against the small, default and large strings.
        // A value that matches none of them leaves the WebView's own text size.
        if (TextSizeChecker.matches(webHelper.context, R.string.small_text, textSize)) {
            webHelper.webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        } else {
            String defaultSize = AppPreferences.getInstance(webHelper.context).getTextSize();
            if (TextSizeChecker.matches(webHelper.context, R.string.default_text, defaultSize)) {
                webHelper.webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            } else {
                String largeSize = AppPreferences.getInstance(webHelper.context).getTextSize();
                if (TextSizeChecker.matches(webHelper.context, R.string.large_text, largeSize)) {
                    webHelper.webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                }
            }
        }

        CustomUrlCallbacks callbacks = new CustomUrlCallbacks(CustomUrlActivity.this);
        // The same callbacks object is kept on the helper and is also passed to both clients.
        webHelper.callbacks = callbacks;
        webHelper.webView.setWebChromeClient(new ChromeClientImpl(webHelper, callbacks));
        webHelper.webView.setWebViewClient(new WebViewClientImpl(webHelper, callbacks));
        webHelper.webView.setDownloadListener(new DownloadListenerImpl(webHelper));

        findViews();
        setupToolbar(true);
        setToolbarTitle(title);
        enableHomeButton();

        // The clients are attached before this load, so the first page already goes through them.
        webHelper.loadUrl(url);

        AdManager.getInstance(context).loadInterstitial(activity);

        swipeRefresh.setOnRefreshListener(new CustomUrlRefreshListener(CustomUrlActivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // 554 is the request code that this screen handles as a file-chooser result.
            if (requestCode == 554) {
                String result = null;
                if (intent == null || intent.getData() == null) {
                    // When the result carries no data, the path falls back to
                    // UploadConstants.defaultPath.
                    result = UploadConstants.defaultPath;
                } else {
                    String[] fileUri = {MediaStore.Images.Media.DATA};
                    // The content Uri is turned into a file path through the MediaStore DATA
                    // column. A failed query is logged and leaves result null, and the cursor is
                    // closed in either case.
                    try (Cursor cursor = getContentResolver().query(intent.getData(), fileUri, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (webHelper != null) {
                    // A resolved path becomes a file Uri. Without one, the intent's raw data
                    // string is parsed as the Uri instead.
                    Uri[] results = result != null ? new Uri[]{Uri.fromFile(new File(result))} : null;
                    if (results == null) {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    ValueCallback callback = webHelper.filePathCallback;
                    if (callback != null) {
                        // The callback is answered once and then cleared, so a later result cannot
                        // deliver to it a second time.
                        callback.onReceiveValue(results);
                        webHelper.filePathCallback = null;
                    }
                } else {
                    BackPressHelper.showToast(context, getString(R.string.failed));
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, the pending callback receives null and is cleared. A result code other
            // than OK or cancelled leaves the callback untouched.
            if (webHelper != null) {
                ValueCallback callback = webHelper.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                webHelper.filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // aberta por push: volta para a MainActivity numa nova task
        if (fromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the existing task, so MainActivity
            // becomes the only activity in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Finishing happens in every case, so without the push flag back simply closes this
        // screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // mesma lógica do onBackPressed()
                if (fromPush) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                return true;
        }
        // Menu items other than home are passed to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty array leaves allGranted true, but the reload below also needs a non-empty
        // array. Example: [GRANTED, DENIED] stops the loop at the second entry and shows the
        // toast.
        boolean allGranted = true;
        if (grantResults != null && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }

        // A null array does nothing at all, while an empty array shows the not-granted toast.
        if (grantResults != null) {
            if (grantResults.length > 0 && allGranted) {
                webHelper.webView.reload();
            } else {
                BackPressHelper.showToast(activity, getString(R.string.permission_not_granted));
            }
        }
    }
}
