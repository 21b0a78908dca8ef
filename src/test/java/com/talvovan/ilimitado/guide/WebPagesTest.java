/*
 * Tests CustomUrlActivity's web view: loading the url extra with the stored text size,
 * pull-to-refresh and page progress states, handing non-web links to the system, answering the
 * page's file chooser, holding downloads until storage permission is granted, and back after a
 * push. Clients, listeners and the chooser are driven directly through their Robolectric shadows.
 * Fields on the test instance record what the chooser callback received.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvovan.ilimitado.guide.activity.CustomUrlActivity;
import com.talvovan.ilimitado.guide.activity.MainActivity;

import helpers.PermissionHelper;
import helpers.UploadConstants;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** CustomUrlActivity and the web view parts it shares with DetailsActivity. */
public class WebPagesTest extends AppTest {

    /**
     * These hold the latest value handed to the file-chooser callback and how many times it was
     * called; chooseFile's lambda writes both.
     */
    Uri[] received;
    int answers;

    static CustomUrlActivity page(boolean fromPush) {
        return launch(CustomUrlActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomUrlActivity.class)
                .putExtra("title", "Page").putExtra("url", "https://example.com/page").putExtra("from_push", fromPush));
    }

    @Test
    public void loadsReloadsAndShowsItsState() {
        // The text_size preference Large should map to WebSettings.TextSize.LARGER.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).edit().putString("text_size", "Large").commit();
        CustomUrlActivity page = page(false);
        assertEquals("https://example.com/page", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(WebSettings.TextSize.LARGER, page.webView.getSettings().getTextSize());
        assertEquals("Page", page.getSupportActionBar().getTitle());
        page.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page.swipeRefresh, "mListener")).onRefresh();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "https://example.com/page", null);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        // Finishing the page hides the loading and empty views and stops the refresh spinner set
        // above.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://example.com/page");
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertEquals(View.GONE, page.noDataView.getVisibility());
        assertFalse(page.swipeRefresh.isRefreshing());
    }

    @Test
    public void linksTheWebViewCannotOpenGoToTheSystem() {
        CustomUrlActivity page = page(false);
        // A false result means the web view loads an https link itself. A tel link is claimed and
        // sent out as an intent instead.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://example.com/next"));
        assertNull(next(page));
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:123"));
        assertEquals("tel:123", next(page).getDataString());
    }

    ValueCallback<Uri[]> chooseFile(CustomUrlActivity page) {
        ValueCallback<Uri[]> callback = value -> { received = value; answers++; };
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, callback, null);
        // The chooser must be started for a result with request code 554, which the
        // onActivityResult calls below match.
        assertEquals(554, shadowOf(page).getNextStartedActivityForResult().requestCode);
        return callback;
    }

    @Test
    public void uploadPickerAnswersThePage() {
        CustomUrlActivity page = page(false);
        chooseFile(page);
        page.onActivityResult(554, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals("content://files/1", received[0].toString());
        chooseFile(page);
        page.onActivityResult(554, Activity.RESULT_OK, null);
        // A successful result without data falls back to a file URI for
        // UploadConstants.defaultPath.
        assertEquals(Uri.fromFile(new File(UploadConstants.defaultPath)), received[0]);
        chooseFile(page);
        page.onActivityResult(554, Activity.RESULT_CANCELED, null);
        // Cancelling answers null and clears the stored callback. The three answers in total show
        // each chooser was answered exactly once.
        assertNull(received);
        assertNull(page.webHelper.filePathCallback);
        assertEquals(3, answers);
    }

    @Test
    public void downloadWaitsForStorageThenReloads() {
        CustomUrlActivity page = page(false);
        DownloadManager manager = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", null, "application/pdf", 1);
        // Without storage permission, no download is enqueued; permission code 112 is requested
        // instead.
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertEquals(112, shadowOf(page).getLastRequestedPermission().requestCode);
        page.onRequestPermissionsResult(112, PermissionHelper.storagePermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, shadowOf(page.webView).getReloadInvocations());
        // Granting in the shadow application and then reporting GRANTED triggers one reload. After
        // that, a new download is enqueued once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.storagePermissions);
        page.onRequestPermissionsResult(112, PermissionHelper.storagePermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", null, "application/pdf", 1);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void backFromAPushOpensTheMainScreen() {
        CustomUrlActivity page = page(true);
        page.onBackPressed();
        Intent main = next(page);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // As on the notification details screen, a push-opened page starts MainActivity in a
        // cleared new task on back and finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(page.isFinishing());
    }
}
