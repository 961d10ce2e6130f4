/*
 * Reads a template from assets as UTF-8 text. The subfolder is tried first, and the top-level path
 * only when the first read fails. A failure in read gives null, which is what starts the fallback.
 */
package com.sankuai.erp.print.utils;

import android.content.Context;

import com.sankuai.erp.sdk.config.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a print template (for example "test_58.xml") from the app's assets, looking first in
 * "print_templates/" and then at the top level. Returns "" when no context is set or the file is
 * missing.
 */
public final class PrintTemplateLoader {

    private static final String TEMPLATE_DIR = "print_templates/";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private PrintTemplateLoader() {
    }

    public static String loadTemplate(String fileName) {
        Context context = AppContext.getContext();
        if (context == null || fileName == null) {
            return "";
        }
        // An empty file in the subfolder returns "" instead of null, so in that case the top-level
        // copy is not tried.
        String text = read(context, TEMPLATE_DIR + fileName);
        if (text == null) {
            text = read(context, fileName);
        }
        return text == null ? "" : text;
    }

    private static String read(Context context, String assetPath) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte chunks is still decoded whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            // Any IOException, whether a missing asset or a failed read, gives null so
            // loadTemplate can fall back.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
