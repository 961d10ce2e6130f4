/*
 * Reads a whole asset file as UTF-8 text and joins its lines without their line breaks, so "a\nb"
 * comes back as "ab".
 */
package com.sankuai.erp.cashier.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {

    /**
     * If the asset is missing or unreadable, the IOException is printed and the text read so far
     * is returned; that is an empty string if opening failed.
     */
    public static String readAssetFile(Context context,String fName) {
        StringBuilder sb= new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(context.getAssets().open(fName), "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return sb.toString();
    }

}
