/*
 * Gets a display file name for a Uri. For "content" URIs it asks the content resolver for
 * OpenableColumns.DISPLAY_NAME. Otherwise, or when no name comes back, it takes the last path
 * segment, and a null Uri gives "".
 */
package com.sankuai.erp.component.bosshd.common.upload;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.sankuai.erp.component.bosshd.common.util.AppUtils;

public class FileNameResolver {

    private static final String SCHEME_CONTENT = "content";

    public static String resolveFileName(Uri uri) {
        if (uri == null) {
            return "";
        }
        String fileName = null;
        if (SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = AppUtils.getApplication().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // For example, a path of "/storage/pics/a.jpg" is cut after its last '/' to "a.jpg". A
        // path with no '/' is returned unchanged.
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;
    }
}
