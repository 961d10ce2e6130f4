/*
 * Renders text as a square QR code bitmap. The content is first scanned for any character above
 * 0xFF to decide whether a UTF-8 character-set hint is passed. ZXing then encodes it into a bit
 * matrix, each set module becomes an opaque black pixel and each clear one opaque white, and the
 * pixel array is copied into a new bitmap. Null content, or content ZXing rejects with
 * IllegalArgumentException, yields null, while a WriterException reaches the caller.
 */
package com.sankuai.erp.platform.component;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeBitmap {

    private static final String TAG = "b";

    private static final int COLOR_BLACK = 0xff000000;

    private static final int COLOR_WHITE = 0xFFFFFFFF;

    public static Bitmap createQrBitmap(String content, int size, Bitmap.Config config) throws WriterException {
        if (content == null) {
            return null;
        }
        String encoding = getCharsetHint(content);
        // Hints stay null when every character fits in Latin-1, so the encoder gets no
        // character-set hint at all.
        Map<EncodeHintType, String> hints = null;
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, String>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            result = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        // The bitmap is sized from the matrix actually returned, not from size, so the pixel array
        // and the setPixels stride always match it.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: with width 200, module (3, 2) lands at 2 * 200 + 3 =
            // 403, the index setPixels reads with stride width.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? COLOR_BLACK : COLOR_WHITE;
            }
        }
        // A null config falls back to ARGB_8888.
        config = config != null ? config : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // UTF-8 is only needed when the content has characters beyond Latin-1
    private static String getCharsetHint(CharSequence content) {
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

}
