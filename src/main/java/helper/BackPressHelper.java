package helper;

import android.content.Context;
import android.widget.Toast;

/**
 * The time of the last back press, for "tap again to exit".
 */
public class BackPressHelper {

    public static long lastPressTime;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
