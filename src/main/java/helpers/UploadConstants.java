package helpers;

import android.os.Environment;

/**
 * Upload defaults of the web pages.
 */
public class UploadConstants {

    /** The file handed to the page when the picker returns no data. */
    public static final String defaultPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/upload.jpg";
}
