/*
 * Static helper that loads a receipt image through Glide and blocks the calling thread until the
 * full-size bitmap is decoded.
 */
package com.sankuai.erp.print;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

/**
 * 小票图片加载（网址或本地路径），同步返回原尺寸位图；不能在主线程调用
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * SIZE_ORIGINAL on both axes keeps the image's own pixel dimensions; get() blocks until
     * loading ends and reports a failed load as an ExecutionException.
     */
    public static Bitmap loadBitmap(Context context, String source) throws InterruptedException, ExecutionException {
        return Glide.with(context)
                .load(source)
                .asBitmap()
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
    }
}
