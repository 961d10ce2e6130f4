// Stand-in for the Robust hot-fix runtime (com.meituan.robust), written from its callers.
package com.meituan.robust.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies the whole input to the output; closes neither.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
