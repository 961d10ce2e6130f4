/*
 * Answers storage questions through Environment and StatFs: whether external storage is mounted,
 * and free and total byte counts computed as block count times block size. It also creates
 * directories, either under the external storage root or for downloads, where it falls back from
 * the app's external files area to its internal files directory.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间与目录
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /**
     * 外置存储是否已挂载可写
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 在外置存储根目录下创建目录（已存在则跳过）
     */
    public static void prepareDirs(String[] dirNames) {
        // Does nothing when external storage is not mounted; a failed mkdirs is not reported, so a
        // directory may still be missing afterwards.
        if (dirNames == null || !isExternalStorageAvailable()) {
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        for (String dirName : dirNames) {
            File dir = new File(root, dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * 外置存储可用空间（字节）
     */
    public static long getAvailableExternalSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    /**
     * 内部存储可用空间（字节）
     */
    public static long getAvailableInternalSize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    /**
     * 内部存储总空间（字节）
     */
    public static long getTotalInternalSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    private static long getAvailableSize(File path) {
        StatFs statFs = new StatFs(path.getPath());
        // Counts only the blocks available to the app; for example, 1000 available blocks of 4096
        // bytes give 4,096,000 bytes, and long arithmetic keeps large volumes from overflowing
        // int.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /**
     * 下载目录：外置存储可用时为应用的外部下载目录，否则为应用内部目录
     */
    public static File getDownloadDir(Context context) {
        File dir = isExternalStorageAvailable() ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
