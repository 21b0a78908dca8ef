/*
 * Drives DetailsActivity with a ContentItem whose title carries HTML markup and whose details are
 * either HTML or a bare link. The tests cover rendering of the title, body and image; routing of
 * link-like details to other apps or a PDF viewer; sharing; copying; toggling text-to-speech;
 * setting the wallpaper; and saving the image once storage permission is granted. Several tests
 * assign postBitmap directly, so the image actions do not wait for a load.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.speech.tts.TextToSpeech;

import com.talvovan.ilimitado.guide.activity.DetailsActivity;

import model.ContentItem;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class DetailsTest extends AppTest {

    /**
     * The details argument fills the item's details slot, so tests can feed either HTML or a link
     * there. The <b> tags in the title are expected to be stripped on screen.
     */
    static DetailsActivity open(String details, String imageUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("item", new ContentItem("Free <b>WiFi</b>", "sub", imageUrl, details, false));
        return launch(DetailsActivity.class, intent);
    }

    static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void showsTitleTextAndImage() throws Exception {
        // The image URL points at the launcher icon resource, so loading needs no network.
        DetailsActivity details = open("<p>Hello</p>", "android.resource://com.talvovan.ilimitado.guide/" + R.drawable.ic_launcher);
        assertEquals("Free WiFi", details.titleText.getText().toString());
        assertEquals("<p>Hello</p>", shadowOf(details.webView).getLastLoadDataWithBaseURL().data);
        assertNull(next(details));
        // The bitmap arrives later. This loop waits up to 100 rounds of 20 ms, about 2 seconds,
        // idling the main looper each round until both the bitmap and the image view's drawable
        // are set.
        for (int i = 0; i < 100 && (details.postBitmap == null || details.postImage.getDrawable() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(details.postBitmap);
        assertNotNull(details.postImage.getDrawable());
    }

    @Test
    public void linksAndDocumentsGoElsewhere() {
        assertEquals("mailto:help@example.com", next(open("mailto:help@example.com", "")).getDataString());
        assertEquals("tel:123", next(open("tel:123", "")).getDataString());
        Intent link = next(open("https://example.com/?target=blank", ""));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());
        // A PDF link stays inside the activity: the web view loads it through the Google Docs
        // viewer URL, and nothing else is started.
        DetailsActivity pdf = open("https://example.com/a.pdf", "");
        assertEquals("https://docs.google.com/viewerng/viewer?url=https://example.com/a.pdf", shadowOf(pdf.webView).getLastLoadedUrl());
        assertNull(next(pdf));
    }

    @Test
    public void shareSendsTitleAndText() {
        DetailsActivity details = open("<p>Hello</p>", "");
        details.shareButton.performClick();
        Intent share = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the plain title followed directly by the plain details. The trim removes
        // whitespace left around the converted HTML.
        assertEquals("Free WiFiHello", share.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void copyAndReadAloud() {
        DetailsActivity details = open("<p>Hello</p>", "");
        shadowOf(details).clickMenuItem(R.id.menus_copy_text);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // All whitespace is removed before comparing, so line breaks from the HTML conversion do
        // not affect the result.
        assertEquals("FreeWiFiHello", clipboard.getPrimaryClip().getItemAt(0).getText().toString().replaceAll("\\s", ""));
        shadowOf(details).clickMenuItem(R.id.menus_read_article);
        assertEquals(details.getString(R.string.site_menu_stop_reading), details.readItem.getTitle());
        ShadowTextToSpeech tts = shadowOf(details.speechHelper.textToSpeech);
        // Speaking begins only after the engine reports SUCCESS, which the test fires by hand. The
        // second menu click then shuts the engine down, clears the reference and restores the menu
        // title.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(details.plainText, tts.getLastSpokenText());
        shadowOf(details).clickMenuItem(R.id.menus_read_article);
        assertEquals(details.getString(R.string.read_post), details.readItem.getTitle());
        assertTrue(tts.isShutdown());
        assertNull(details.speechHelper.textToSpeech);
    }

    @Test
    public void setsTheWallpaper() {
        DetailsActivity details = open("<p>Hello</p>", "");
        details.postBitmap = bitmap();
        shadowOf(details).clickMenuItem(R.id.menus_set_image);
        assertEquals(details.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(details)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void downloadAsksForStorageThenSaves() {
        DetailsActivity details = open("<p>Hello</p>", "");
        details.postBitmap = bitmap();
        shadowOf(details).clickMenuItem(R.id.menus_download_image);
        // Without storage permission, the first click only requests it with code 112 and writes
        // nothing.
        assertEquals(112, shadowOf(details).getLastRequestedPermission().requestCode);
        File folder = new File(Environment.getExternalStorageDirectory(), "TipsnTricks");
        assertFalse(folder.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(details).clickMenuItem(R.id.menus_download_image);
        assertEquals(details.getString(R.string.wallpaper_download), ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.list().length);
        // With no bitmap, the same action shows the failure toast instead of saving.
        details.postBitmap = null;
        shadowOf(details).clickMenuItem(R.id.menus_download_image);
        assertEquals(details.getString(R.string.wallpaper_download_failed), ShadowToast.getTextOfLatestToast());
    }
}
