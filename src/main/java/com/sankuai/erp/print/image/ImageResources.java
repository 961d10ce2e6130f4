/*
 * Releases the image memory held by Glide when the print SDK is torn down.
 */
package com.sankuai.erp.print.image;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sankuai.erp.print.v2.AndroidEnvironment;

/**
 * 小票图片占用的内存：打印 SDK 销毁时释放
 */
public final class ImageResources {

    private ImageResources() {
    }

    /**
     * 清掉图片加载的内存缓存；Glide 只允许在主线程清内存缓存，其他线程调用时不做处理
     */
    public static void release() {
        Context context = AndroidEnvironment.getContext();
        // This returns without doing anything both when no context is set and when it is called
        // off the main thread.
        if (context == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Glide.get(context).clearMemory();
    }
}
