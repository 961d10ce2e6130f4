/*
 * Reads and writes whole files as byte arrays, and creates parent folders before a write. Both
 * methods log failures through SLog and report them through their return value instead of
 * throwing. Each closes its stream in a finally block, whether or not the copy succeeded.
 */
package com.sankuai.erp.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作工具类
 */
public class FileUtils {

    private static final String LOG_TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * 写入bytes 到文件
     *
     * @return true:success; false:failure
     */
    public static boolean writeBytes(byte[] bytes, File path) {
        // Missing parent folders are created first so that FileOutputStream can open the path; the
        // mkdirs result is not checked, and a failure there shows up as FileNotFoundException.
        path.getParentFile().mkdirs();
        OutputStream stream = null;
        try {
            try {
                stream = new FileOutputStream(path);
                stream.write(bytes);
                stream.flush();
                return true;
            } catch (FileNotFoundException e) {
                SLog.error(LOG_TAG, "writeByteToFile", e);
            } catch (IOException e) {
                SLog.error(LOG_TAG, "writeByteToFile", e);
            }
            // Reached only after an exception has been logged.
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    SLog.error(LOG_TAG, "writeByteToFile close", e);
                }
            }
        }
    }

    /**
     * 读取文件中所有bytes
     */
    public static byte[] readBytes(File path) {
        ByteArrayOutputStream audioDataOut = new ByteArrayOutputStream();
        // Copies in 8 KiB chunks; the loop ends when read returns -1 at end of file.
        byte[] buffer = new byte[8 * 1024];
        InputStream stream = null;
        try {
            try {
                stream = new FileInputStream(path);
                int len;
                while ((len = stream.read(buffer)) > 0) {
                    audioDataOut.write(buffer, 0, len);
                }
                return audioDataOut.toByteArray();
            } catch (FileNotFoundException e) {
                SLog.error(LOG_TAG, "readBytesFromFile", e);
            } catch (IOException e) {
                SLog.error(LOG_TAG, "readBytesFromFile", e);
            }
            // A failed read and an empty file both return an empty array, so callers cannot tell
            // them apart.
            return new byte[0];
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    SLog.error(LOG_TAG, "readBytesFromFile close", e);
                }
            }
        }

    }

}
