// Stand-in for the maker's util library (com.dianping.util), written from its callers.
package com.dianping.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes the text (UTF-8), replacing the file; false when it could not be written.
     */
    public static boolean writeString(File file, String content) {
        if (file == null || content == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(content.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
