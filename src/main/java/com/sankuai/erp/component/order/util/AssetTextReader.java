/*
 * Reads a whole text asset into one String as UTF-8. It opens the asset through the Context's
 * AssetManager and reads it line by line into a StringBuilder. Any IOException is printed and cut
 * short, and the text read so far is returned.
 */
package com.sankuai.erp.component.order.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {

    public static String readAssetText(final Context context, final String assetPath) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream inputStream = context.getAssets().open(assetPath);
            reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // readLine drops line terminators and nothing adds them back, so "a\nb" comes back as
            // "ab".
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            // If the asset is missing, the method gets here before any line is read and returns
            // "". The method never returns null.
            e.printStackTrace();
        } finally {
            // reader stays null when open() throws, so there is then nothing to close.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }
}
