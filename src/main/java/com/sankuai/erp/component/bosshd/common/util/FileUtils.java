/*
 * Reads a whole asset file into a UTF-8 string.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 读取assets中的文本文件，读取失败时返回null
     */
    public static String readAssetString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1, so the whole file is buffered in memory
            // before it is decoded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // If opening or reading the asset fails, the result is null; the finally block still
            // closes the stream and ignores close errors.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
