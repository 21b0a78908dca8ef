// Test support, not app code: Robolectric 4.18.1's wallpaper shadow names this Android 16 class,
// which the SDK 35 jar lacks; this empty one lets WallpaperManager load under SDK 35.
package android.app.wallpaper;

public class WallpaperDescription {
}
