/*
 * hasPermissions checks the permissions in turn. At the first one not granted, it asks the system
 * for the whole array at once with the given request code, and the answer arrives later in the
 * activity's onRequestPermissionsResult. An empty array returns true.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions.
 */
public class PermissionHelper {

    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** True when all are granted; otherwise asks for them with requestCode and returns false. */
    public static boolean hasPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
