package androidx.appcompat.widget;

/**
 * Builds file names.
 */
public class FileNameUtils {

    public static String concat(String prefix, int number) {
        return prefix + number;
    }
}
