/*
 * Bitmap abstraction that lets the core read size and pixels, export bytes, decode image data and
 * release memory without a platform type.
 */
package com.sankuai.erp.core.bean;

/**
 * 平台无关的位图
 */
public interface IBitmap {

    int getWidth();

    int getHeight();

    int getPixel(int x, int y);

    void getPixels(int[] pixels, int offset, int stride, int x, int y, int width, int height);

    /**
     * 像素数据
     */
    byte[] toBytes();

    /**
     * 由编码的图片数据解出位图
     */
    IBitmap decodeByteArray(byte[] data, int offset, int length);

    void recycle();
}
