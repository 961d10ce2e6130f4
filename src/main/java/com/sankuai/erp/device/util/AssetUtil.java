/*
 * Reads a text file from the app's assets as UTF-8 and returns its whole contents as one String.
 */
package com.sankuai.erp.device.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtil {
    /**
     * 读取assets资源
     *
     * @param fileName assets目录相对路径
     * @return 返回读取到的字符串
     */
    public static String readAsset(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        BufferedReader bufferedReader = null;

        try {
            // 创建字符流
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            // 读取一行
            String line;
            // 分行读取
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so an asset holding
                // "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error is only printed. The text read so far, which may be
            // "", is still returned.
            e.printStackTrace();
        } finally {
            // The reader is null here when open() itself threw, so there is nothing to close.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
