package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers of the account screens: the file path behind a picked image, and the null check
 * used before copying the sign-in options.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Returns the file path behind a content or file Uri, or null when it cannot be resolved.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri holds the path itself, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed on every path; a null cursor, no rows or a missing DATA column each
        // give null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query with a RuntimeException (e.g. SecurityException)
            // gives null instead of a crash.
            return null;
        }
        return null;
    }

    /** Throws a NullPointerException when the value is null; returns it otherwise. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
