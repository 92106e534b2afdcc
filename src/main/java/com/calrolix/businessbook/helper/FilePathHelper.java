package com.calrolix.businessbook.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked Uri into a file path the app can open and upload.
 */
public class FilePathHelper {

    /**
     * A file Uri gives its own path. A content Uri gives the media store's file path when the
     * provider has one; otherwise its content is copied into the cache folder (under the name the
     * provider reports) and that copy's path is returned. Returns null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries its path, so nothing is queried or copied.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme (e.g. http) gives null.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // The DATA column can be missing or point at a file the app cannot see, so the path is
        // used only if that file exists.
        String dataPath = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (dataPath != null && new File(dataPath).exists()) {
            return dataPath;
        }
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            // A provider without a display name still gets a copy, named after the current time.
            name = "picked_" + System.currentTimeMillis();
        }
        // getName keeps only the last part of the name: "a/b.jpg" becomes "b.jpg", so the copy
        // always lands directly in the cache folder. A later pick with the same name overwrites
        // the earlier copy.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and then there is nothing to copy.
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one column of the first row. Gives null when there is no row, the column is absent, or
     * the provider throws.
     */
    private static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Providers that do not know the column throw; the caller falls back to copying.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
