// Stand-in for the maker's app upgrade SDK (com.meituan.android.uptodate), written from its callers.
package com.meituan.android.uptodate.util;

import android.content.Context;

public final class UpdateFileUtils {

    private UpdateFileUtils() {
    }

    /**
     * Path of the downloaded apk, "" when none (the stand-in downloads nothing).
     */
    public static String getApkFilePath(Context context) {
        return "";
    }
}
