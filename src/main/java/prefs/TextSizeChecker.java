package prefs;

import android.content.Context;

/**
 * Compares a saved setting with a string resource.
 */
public class TextSizeChecker {

    public static boolean matches(Context context, int resId, String value) {
        return context.getString(resId).equals(value);
    }
}
