/*
 * Shows one ContentItem read from the item extra: its title in the toolbar and a text view, its
 * image in an image view, and its details in a WebView. The image is also loaded as a bitmap
 * through DetailsImageTarget, and the wallpaper and download menu items use postBitmap. The
 * details string chooses how it is shown. Phone, message, mail and map schemes, and links marked
 * ?target=blank, open through an external ACTION_VIEW intent; office and PDF endings go to an
 * online document viewer; anything else is rendered as HTML. The menu can copy the text, toggle
 * text-to-speech, set the wallpaper or save a PNG. Speech stops in onStop and onDestroy.
 */
package com.talvovan.ilimitado.guide.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.talvovan.ilimitado.guide.R;

import com.bumptech.glide.Glide;

import helper.AdManager;
import helpers.PermissionHelper;
import helpers.ScanCompletedListener;
import helpers.SpeechHelper;
import helpers.SpeechInitListener;

import model.ContentItem;

import prefs.AppPreferences;
import prefs.TextSizeChecker;

import web.ChromeClientImpl;
import web.DownloadListenerImpl;
import web.WebViewClientImpl;
import web.WebViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import app.ui.DetailsCallbacks;
import app.ui.DetailsImageTarget;
import app.ui.NavigationActivity;
import app.ui.ShareClickListener;

/**
 * The Web view class details helps to open the article details.
 * <p>
 * Reads the post from the intent and displays its details in web view.
 */
public class DetailsActivity extends NavigationActivity {

	public ImageView postImage;
	public TextView titleText;
	public FloatingActionButton shareButton;
	public Activity activity;
	public Context context;
	public WebView webView;
	public Bitmap postBitmap;
	public WebViewHelper webHelper;
	public ContentItem post;
	public SpeechHelper speechHelper;
	public boolean reading = false;
	public String plainText;
	public MenuItem readItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = DetailsActivity.this;
		context = getApplicationContext();
		Intent intent = getIntent();
		if (intent != null) {
			// The rest of onCreate reads post's fields, so the launching intent must carry the
			// item extra.
			post = intent.getParcelableExtra("item");
		}

		setContentView(R.layout.activity_details);

		// initialize views
		postImage = findViewById(R.id.post_img);
		titleText = findViewById(R.id.title_text);
		shareButton = findViewById(R.id.share_post);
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
		// offline: use the cache
		ConnectivityManager connectivityManager =
				(ConnectivityManager) webHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The device counts as offline when there is no active network or when that network is not
		// connected. Cached pages are then used even if stale.
		if (!(connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnected())) {
			webHelper.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		// text size chosen in the preferences
		String textSize = AppPreferences.getInstance(webHelper.context).getTextSize();
		// The stored size is tested against the small, default and large strings in that order. If
		// none matches, the WebView keeps its default text size.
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

		DetailsCallbacks callbacks = new DetailsCallbacks(DetailsActivity.this);
		webHelper.webView.setWebChromeClient(new ChromeClientImpl(webHelper, callbacks));
		webHelper.webView.setWebViewClient(new WebViewClientImpl(webHelper, callbacks));
		webHelper.webView.setDownloadListener(new DownloadListenerImpl(webHelper));

		findViews();
		setupToolbar(false);

		CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar);

		// The title is parsed as HTML so that any markup in it renders instead of showing as tags.
		toolbarLayout.setTitle(Html.fromHtml(post.title));

		enableHomeButton();

		// Text To Speech initialized
		speechHelper = new SpeechHelper(activity);

		if (post.imageUrl != null && !post.imageUrl.isEmpty()) {
			Glide.with(context).load(post.imageUrl).into(postImage);
		}

		// load the image as a bitmap as well
		DetailsImageTarget imageTarget = new DetailsImageTarget(DetailsActivity.this);
		// The bitmap load delivers to DetailsImageTarget, which is handed this activity.
		Glide.with(context).asBitmap().load(post.imageUrl).into(imageTarget);

		titleText.setText(Html.fromHtml(post.title));

		// Title and details are joined without a separator. The result is the text given to
		// speech.
		plainText = Html.fromHtml(post.title) + "" + Html.fromHtml(post.details);

		String details = post.details;
		// Example: details starting with mailto: or containing geo: open externally. A value
		// containing ?target=blank opens externally with that marker removed. A value ending in
		// .pdf goes to the viewer. Any other value is rendered as HTML.
		if (!details.startsWith("tel:") && !details.startsWith("sms:") && !details.startsWith("smsto:")
				&& !details.startsWith("mms:") && !details.startsWith("mmsto:") && !details.startsWith("mailto:")
				&& !details.contains("geo:")) {
			if (!details.contains("?target=blank")) {
				if (!details.endsWith(".doc") && !details.endsWith(".docx") && !details.endsWith(".xls")
						&& !details.endsWith(".xlsx") && !details.endsWith(".pptx") && !details.endsWith(".pdf")) {
					webHelper.webView.loadDataWithBaseURL(null, details, "text/html; charset=utf-8", "UTF-8", null);
				} else {
					// documents are shown through the online viewer
					webHelper.webView.loadUrl("https://docs.google.com/viewerng/viewer?url=" + details);
					// Zoom controls are turned on only for documents shown in the viewer.
					webHelper.webView.getSettings().setBuiltInZoomControls(true);
				}
			} else {
				String link = details.replace("?target=blank", "");
				webHelper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		} else {
			webHelper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(details)));
		}

		AdManager.getInstance(context).loadInterstitial(activity);
		AdManager.getInstance(context).loadBanner((AdView) findViewById(R.id.adsView));

		shareButton.setOnClickListener(new ShareClickListener(DetailsActivity.this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		int id = menuItem.getItemId();

		switch (id) {
			case android.R.id.home:

				finish();

				return true;
			case R.id.menus_copy_text:
				// Copy parses the concatenated title and details as a single HTML string, whereas
				// plainText parses the two separately.
				if (post != null) {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Text Label", Html.fromHtml(post.title + post.details));
					clipboard.setPrimaryClip(clip);
					Toast.makeText(getApplicationContext(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.menus_read_article:
				if (post != null) {
					// When reading, speech stops and the flag turns off. Otherwise any speech is
					// stopped, the TextToSpeech engine is created once with a listener given
					// plainText, and the flag turns on. The menu title then follows the new state.
					boolean startReading = false;
					if (reading) {
						speechHelper.stop();
					} else {
						speechHelper.stop();
						if (speechHelper.textToSpeech == null) {
							speechHelper.textToSpeech = new TextToSpeech(
									speechHelper.activity.getApplicationContext(),
									new SpeechInitListener(speechHelper, plainText));
						}
						startReading = true;
					}
					reading = startReading;
					// readItem is set in onCreateOptionsMenu, so the menu must exist before this
					// runs.
					readItem.setTitle(reading ? R.string.site_menu_stop_reading : R.string.read_post);
				}
				return true;
			case R.id.menus_set_image:
				if (post != null) {
					try {
						WallpaperManager manager = WallpaperManager.getInstance(context);
						// Any exception from setting the wallpaper is caught and reported with the
						// failure toast.
						manager.setBitmap(postBitmap);
						Toast.makeText(activity, getString(R.string.wallpaper_set), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, getString(R.string.wallpaper_set_failed), Toast.LENGTH_SHORT).show();
					}
				}
				break;

			case R.id.menus_download_image:

				if (post != null) {
					Context appContext = context;
					Bitmap bitmap = postBitmap;
					// hasPermissions is given request code 112, and nothing is saved when it
					// returns false.
					if (PermissionHelper.hasPermissions(activity, PermissionHelper.storagePermissions, 112)) {
						// The name is Wallpaper- plus a random number from 0 to 9999. A repeated
						// number overwrites the earlier file, because the output stream truncates
						// it.
						String fileName = "Wallpaper-" + new Random().nextInt(10000);
						File folder = new File(Environment.getExternalStorageDirectory().getPath(), "TipsnTricks");
						if (!folder.exists()) {
							folder.mkdirs();
						}
						String safeName = fileName.contains("/") ? fileName.replace("/", "\\") : fileName;
						String path = folder.getAbsolutePath() + "/" + safeName + ".png";
						try (FileOutputStream stream = new FileOutputStream(path)) {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
							stream.flush();
							Toast.makeText(activity, appContext.getString(R.string.wallpaper_download),
									Toast.LENGTH_SHORT).show();
							// The scan registers the new file with the media store.
							MediaScannerConnection.scanFile(activity, new String[]{path}, null,
									new ScanCompletedListener());
						} catch (Exception e) {
							e.printStackTrace();
							// A failed write deletes whatever part of the file was written.
							new File(path).delete();
							Toast.makeText(activity, appContext.getString(R.string.wallpaper_download_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;

		}

		// Copy, wallpaper and download break out of the switch to this line, so the superclass
		// also sees those items. Home and read return true directly.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_details, menu);
		// readItem is kept so the read handler and onResume can change its title later.
		readItem = menu.findItem(R.id.menus_read_article);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Speech stops and the post reference is dropped when the activity is destroyed.
		speechHelper.stop();
		post = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming resets the flag and the menu title to not reading; the speech itself is stopped
		// in onStop.
		if (reading) {
			reading = false;
			readItem.setTitle(R.string.read_post);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		speechHelper.stop();
	}
}
