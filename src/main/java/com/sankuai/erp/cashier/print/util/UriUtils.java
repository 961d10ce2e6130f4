/*
 * Converts between file paths, Uris and Files, and reads or copies EXIF orientation from image
 * files. getFileFromUri turns a file Uri into its path, and for a content Uri it asks the provider
 * for a path column. If the provider rejects that query with an IllegalArgumentException, it
 * copies the content into a new temp file in the cache directory. Failures are logged at debug
 * level and end in null, false or 0 rather than an exception, and closeQuietly closes the streams,
 * cursor and descriptor.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class UriUtils {

    private static final String TAG = "UriUtil";
    private static final String SCHEME_FILE = "file";
    private static final String SCHEME_CONTENT = "content";

    /**
     * URI处理， 会对本地文件进行URI化
     */
    public static Uri parseUri(String path) {
        // A null or empty path gives null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        // Only an existing regular file becomes a file Uri; directories, missing paths and strings
        // that are already Uris are parsed as they stand.
        if (file.exists() && file.isFile()) {
            return Uri.fromFile(file);
        } else {
            return Uri.parse(path);
        }
    }

    /***
     * 安全关闭
     *
     * @param closeable 待关闭的项，可能为null
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Any exception from close is logged and swallowed, so the caller never sees it.
        try {
            closeable.close();
        } catch (Exception e) {
            if (e != null) {
                com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
            }
        }
    }

    /**
     * 获取图片旋转角度
     *
     * @param path 本地图片路径
     * @return 角度
     */
    public static int getExifRotation(File path) {
        if (path == null) {
            return 0;
        }
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path.getAbsolutePath());
            // Orientation tags map to clockwise degrees. Flipped, transposed and undefined
            // orientations, and any read failure, all give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            if (e != null) {
                com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
            }
        }
        return rotation;
    }

    /**
     * 拷贝Exif方向属性
     *
     * @param from 原文件路径
     * @param to   目标文件路径
     * @return 是否拷贝成功
     */
    public static boolean copyExifOrientation(File from, File to) {
        if (from == null || to == null) {
            return false;
        }
        try {
            ExifInterface oldExif = new ExifInterface(from.getAbsolutePath());
            ExifInterface newExif = new ExifInterface(to.getAbsolutePath());
            // The target file is rewritten on disk by saveAttributes; a failure to read either
            // file or to save returns false.
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldExif.getAttribute(ExifInterface.TAG_ORIENTATION));
            newExif.saveAttributes();
            return true;
        } catch (IOException e) {
            if (e != null) {
                com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
            }
            return false;
        }
    }

    /**
     * 文件路径
     */
    @Nullable
    public static File getFileFromUri(Context context, ContentResolver cr, Uri uri) {
        File file = null;
        if (uri == null) return null;
        if (SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else if (SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] mediaColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                cursor = cr.query(uri, mediaColumns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index;
                    // For this provider the DISPLAY_NAME column is used as the path instead of
                    // DATA.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    } else {
                        index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    }
                    // getColumnIndex returns -1 when the provider did not return the column.
                    if (index != -1) {
                        String path = cursor.getString(index);
                        if (!TextUtils.isEmpty(path)) {
                            file = new File(path);
                            // Returning here still runs the finally block, so the cursor is
                            // closed.
                            return file;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                if (e != null) {
                    com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
                }
                // the path column cannot be queried, so copy the content into a temporary file
                file = copyUriToTempFile(context, cr, uri);
            } catch (Throwable e) {
                if (e != null) {
                    com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return file;
    }

    private static String createTempImageFile(Context context) throws IOException {
        // The file is created empty in the cache directory with prefix "image" and suffix "tmp";
        // no dot is added, so names look like image<digits>tmp. Deleting it is left to the caller.
        File temp = File.createTempFile("image", "tmp", context.getCacheDir());
        return temp.getAbsolutePath();
    }

    @Nullable
    private static File copyUriToTempFile(Context context, ContentResolver cr, Uri uri) {
        if (uri == null) {
            return null;
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        FileDescriptor fileDescriptor = null;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = cr.openFileDescriptor(uri, "r");
            fileDescriptor = descriptor.getFileDescriptor();
            in = new FileInputStream(fileDescriptor);
            String dstPath = createTempImageFile(context);
            out = new FileOutputStream(dstPath);
            byte[] buffer = new byte[4096];
            int count = 0;
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new File(dstPath);
        } catch (IOException e) {
            if (e != null) {
                com.sankuai.erp.sdk.logger.SdkLog.d(TAG, "", e);
            }
        } finally {
            // All three resources are closed quietly whether or not the copy succeeded.
            closeQuietly(in);
            closeQuietly(out);
            closeQuietly(descriptor);
        }
        return null;
    }
}
