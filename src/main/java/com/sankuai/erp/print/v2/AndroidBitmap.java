/*
 * Wraps an Android Bitmap as the core IBitmap type so core code can read its size, pixels and raw
 * bytes. The wrapped bitmap may be null, and each reader then returns 0 or an empty array, or does
 * nothing. decodeByteArray puts a newly decoded bitmap into this same object.
 */
package com.sankuai.erp.print.v2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sankuai.erp.core.bean.IBitmap;
import com.sankuai.erp.core.utils.ByteArrayUtils;

import java.nio.ByteBuffer;

/**
 * Android bitmap
 */
public class AndroidBitmap implements IBitmap {

    /**
     * Not final because decodeByteArray replaces it on the existing wrapper.
     */
    private Bitmap bitmap;

    public AndroidBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public int getPixel(int x, int y) {
        return bitmap == null ? 0 : bitmap.getPixel(x, y);
    }

    /**
     * 返回包装的bitmap
     * @return 包装的bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void recycle() {

    }

    @Override
    public byte[] toBytes() {
        if (bitmap == null) {
            return ByteArrayUtils.emptyBytes();
        }

        // Holds raw pixels in the bitmap's own config layout, sized by getByteCount, with no image
        // encoding. For example, a 10x10 ARGB_8888 bitmap gives 400 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Override
    public IBitmap decodeByteArray(byte[] data, int offset, int length) {
        // BitmapFactory returns null when the bytes cannot be decoded, which leaves this wrapper
        // empty instead of throwing. The same instance is returned so calls can be chained.
        bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        return this;
    }

    @Override
    public void getPixels(int[] pixels, int offset, int stride, int x, int y, int width, int height) {
        if(bitmap == null) {
            return;
        }

        bitmap.getPixels(pixels, offset, stride, x, y, width, height);
    }
}
