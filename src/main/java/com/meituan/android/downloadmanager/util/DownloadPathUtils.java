/*
 * Maps download URLs and names to local paths, and reads and writes small UTF-8 files. Path
 * builders keep only the last path segment via fileNameOf. The Context variant places files in a
 * "download" folder in external app storage, or in internal storage when that is missing. State
 * files go to "download_state" in internal storage, named by URL hash. Folders are created when a
 * path is asked for.
 */
package com.meituan.android.downloadmanager.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;

/**
 * 下载文件与状态文件的路径、读写工具。
 */
public final class DownloadPathUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DOWNLOAD_DIR = "download";
    private static final String STATE_DIR = "download_state";

    private DownloadPathUtils() {
    }

    /**
     * 目录下以 url（或文件名）最后一段命名的文件；目录为空时返回 null。
     */
    public static String getFilePath(String dir, String urlOrName) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(urlOrName)) {
            return null;
        }
        return new File(dir, fileNameOf(urlOrName)).getAbsolutePath();
    }

    /**
     * 应用外部文件目录（没有时为内部目录）下 download 目录中的文件。
     */
    public static String getFilePath(Context context, String fileName) {
        return new File(downloadDir(context), fileNameOf(fileName)).getAbsolutePath();
    }

    /**
     * Gives the same result as getFilePath(context, url): the URL's last segment inside the
     * default download folder.
     */
    public static String getFallbackFilePath(Context context, String url) {
        return getFilePath(context, url);
    }

    /**
     * url 对应的断点状态文件。
     */
    public static String getStateFilePath(Context context, String url) {
        // The folder is created here, so callers can open the returned path directly.
        File dir = new File(context.getFilesDir(), STATE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the URL's hashCode in hex: a hash of 255 gives "ff.state" and -1 gives
        // "ffffffff.state". URLs with equal hash codes share one file.
        return new File(dir, Integer.toHexString(url.hashCode()) + ".state").getAbsolutePath();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // 关闭失败无需处理
            }
        }
    }

    /**
     * 文件全部内容（UTF-8）；读取失败时返回 null。
     */
    public static String readFile(File file) {
        // A missing file raises FileNotFoundException, an IOException, so it also yields null; the
        // whole file is held in memory.
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // The stream is opened without append, so existing content is replaced; an exception from
        // write still closes the stream and then propagates.
        OutputStream out = new FileOutputStream(file, false);
        try {
            out.write(content.getBytes(UTF8));
        } finally {
            closeQuietly(out);
        }
    }

    private static File downloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String fileNameOf(String urlOrName) {
        String name = urlOrName;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0 && slash < name.length() - 1) {
            name = name.substring(slash + 1);
        }
        return name;
    }
}
