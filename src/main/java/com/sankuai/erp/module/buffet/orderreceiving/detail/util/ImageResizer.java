/*
 * Decodes bitmaps from resources, files, file descriptors, streams or byte arrays at a reduced
 * sampling so they come close to a requested size. Each path decodes twice: first with
 * inJustDecodeBounds to read only the dimensions into the options, then again with the computed
 * inSampleSize. All paths share calculateInSampleSize, which keeps doubling the sample size while
 * both halved dimensions divided by it still exceed the request.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class ImageResizer {
    private static final String TAG = "ImageResizer";

    public static Bitmap decodeSampledResource(Resources res, int resId,
                                               int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //只编解码、不申请内存
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        //计算采样大小
        options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);
        // Must be cleared before the second decode, otherwise that call would again return only
        // bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledFile(String pathName,
                                           int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With the flag set, this decode returns no bitmap and only writes outWidth and outHeight
        // into options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeSampledFileDescriptor(FileDescriptor fd,
                                                     int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    /**
     * Same two-pass decode; the stream is read once into memory and both decodes use those bytes.
     */
    public static Bitmap decodeSampledStream(InputStream stream,
                                             int reqWidth, int reqHeight) {
        final byte[] data;
        try {
            // The whole stream is buffered in memory so both passes read the same bytes; a read
            // failure is logged and yields null. The stream is not closed here, so the caller
            // still owns it.
            data = readAll(stream);
        } catch (IOException e) {
            Log.e(TAG, "read stream failed", e);
            return null;
        }
        return decodeSampledByteArray(data, 0, data.length, reqWidth, reqHeight);
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    public static Bitmap decodeSampledByteArray(byte[] data, int offset, int length,
                                                int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);
        options.inJustDecodeBounds = false;
        // Returns null if the bytes cannot be decoded as an image, as BitmapFactory does.
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    /**
     * 计算采样大小
     */
    private static int calculateInSampleSize(
            int reqWidth, int reqHeight, BitmapFactory.Options options) {
        //源图片的宽度
        int width = options.outWidth;
        // If the bounds pass failed, outWidth and outHeight are -1, so a non-negative request
        // keeps the sample size at 1.
        int height = options.outHeight;
        // 1 means full size; it only grows when the source is larger than the request in width or
        // height.
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Example: a 4000x3000 source with request 1000x750 halves to 2000x1500; both 2000/1
            // and 1500/1 exceed the request, so the size becomes 2, then 2000/2 = 1000 is not
            // above 1000 and the loop stops at 2, decoding about 2000x1500. Since both sides must
            // stay above the request, one small side stops the doubling.
            while ((halfWidth / inSampleSize) > reqWidth
                    && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }

        Log.d(TAG, "sampleSize:" + inSampleSize);
        return inSampleSize;
    }
}
