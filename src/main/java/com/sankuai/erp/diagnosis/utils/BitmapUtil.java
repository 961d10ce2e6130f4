/*
 * Decodes image bytes into a Bitmap, returning null for null or empty input or when decoding
 * throws.
 */
package com.sankuai.erp.diagnosis.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.erp.platform.component.log.Logger2;

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * 根据二进制图片数据解析bitmap对象
     *
     * @param imgData 图片数据
     * @return 解析得到的bitmap，数据为空或解析失败时返回null
     */
    public static Bitmap decodeBitmap(byte[] imgData) {
        if (imgData == null || imgData.length == 0) {
            return null;
        }
        try {
            // decodeByteArray itself returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return null;
        }
    }
}
