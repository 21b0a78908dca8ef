package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvovan.ilimitado.guide.R;

/**
 * The app's saved settings.
 */
public class AppPreferences {

    public final Context context;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /** The saved text size: the text of small_text, default_text or large_text. */
    public String getTextSize() {
        return preferences.getString("text_size", context.getString(R.string.default_text));
    }
}
