/*
 * Deletes the app's cached and stored files, except names matched by keepFileNames. clearCache
 * always clears the internal cache directory. Only when external storage is mounted does it also
 * clear the internal files directory, the external cache directory and the shared preferences
 * directory. After each clear, checkDirectory walks the remaining tree recursively, and clearCache
 * ignores its result.
 */
package com.sankuai.erp.cashier.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存清理工具
 */

public class CacheCleaner {

    /**
     * Matched as substrings, not exact names: a file such as "backup_env_config.xml" is also kept.
     */
    private static List<String> keepFileNames = new ArrayList<>();

    static {
        keepFileNames.add("env_properties.xml");
        keepFileNames.add("env_config.xml");
    }

    /**
     * 清除程序缓存
     */
    public static void clearCache(Context context) {
        clearFiles(context.getCacheDir());
        checkDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearFiles(context.getFilesDir());
            checkDirectory(context.getFilesDir());
            clearFiles(context.getExternalCacheDir());
            checkDirectory(context.getExternalCacheDir());
            clearSharedPrefs(context);
        }
    }

    private static boolean checkDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = checkDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void clearSharedPrefs(Context context) {
        // Builds the preferences path by hand from the package name under the app data root.
        clearFiles(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
        checkDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * Deletes only direct children. File.delete fails on a non-empty subdirectory, so such a
     * subdirectory and its contents stay.
     */
    private static void clearFiles(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children == null || children.length == 0) {
                return;
            }
            for (int i = 0; i < children.length; i++) {
                if (isNotKept(children[i])) {
                    children[i].delete();
                }
            }
        }
    }

    /**
     * A null file counts as kept and is not deleted. An empty name skips the list and counts as
     * not kept.
     */
    private static boolean isNotKept(File file) {
        if (file == null) {
            return false;
        }

        if (!TextUtils.isEmpty(file.getName())) {
            for (String keepFileName : keepFileNames) {
                if (file.getName().contains(keepFileName)) {
                    return false;
                }
            }
        }

        return true;
    }
}
