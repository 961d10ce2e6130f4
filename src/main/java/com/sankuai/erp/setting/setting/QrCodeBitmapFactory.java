/*
 * Renders a string as an opaque black-and-white QR code Bitmap with ZXing. createQrBitmap picks
 * UTF-8 only when the text needs it and has ZXing encode a square matrix. That matrix then goes
 * through addQuietZone, which crops it to the dark modules and re-centers them in a fixed white
 * border. Finally each cell is painted as one pixel.
 */
package com.sankuai.erp.setting.setting;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeBitmapFactory {

    private static final int COLOR_BLACK = 0xFF000000;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    /**
     * Cells of white border added on each side, so the output grows by 20 cells per dimension.
     */
    private static final int QUIET_ZONE = 10;

    private QrCodeBitmapFactory() {

    }

    public static Bitmap createQrBitmap(String qrCode, int bitmapSideLength, Bitmap.Config bitmapConfig)
            throws WriterException {
        if (qrCode == null) {
            return null;
        }
        // Null hints leave ZXing on its default character set; any char above 0xFF switches to
        // UTF-8.
        Map<EncodeHintType, Object> hints = null;
        String encoding = needsUtf8Charset(qrCode);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        com.google.zxing.common.BitMatrix bitMatrix;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            bitMatrix = writer.encode(qrCode,
                    BarcodeFormat.QR_CODE, bitmapSideLength, bitmapSideLength, hints);
            // The returned matrix is the cropped code plus 20 cells, so its size need not equal
            // bitmapSideLength.
            bitMatrix = addQuietZone(bitMatrix, QUIET_ZONE);
        } catch (IllegalArgumentException iae) {
            // Invalid input yields null; a WriterException still reaches the caller.
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? COLOR_BLACK : COLOR_WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static com.google.zxing.common.BitMatrix addQuietZone(com.google.zxing.common.BitMatrix matrix, int quietZone) {
        // Expand the image and fill with white.
        int padding = quietZone * 2;
        // ZXing returns {left, top, width, height} of the set cells; e.g. 16, 16, 168, 168 gives a
        // 188 × 188 matrix whose cell (10, 10) copies source cell (16, 16).
        int[] tuple = matrix.getEnclosingRectangle();
        int originalWidth = tuple[2];
        int originalHeight = tuple[3];
        int newWidth = originalWidth + padding;
        int newHeight = originalHeight + padding;
        com.google.zxing.common.BitMatrix newMatrix = new com.google.zxing.common.BitMatrix(newWidth, newHeight);
        newMatrix.clear();
        // Copy the old image to center of the new one
        //   tuple[0] -- left position of barcode.
        //   tuple[1] -- top position of barcode.
        for (int x = quietZone; x < newWidth - quietZone; x++) {
            for (int y = quietZone; y < newHeight - quietZone; y++) {
                if (matrix.get(x - quietZone + tuple[0], y - quietZone + tuple[1])) {
                    newMatrix.set(x, y);
                }
            }
        }
        return newMatrix;
    }

    private static String needsUtf8Charset(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
}
