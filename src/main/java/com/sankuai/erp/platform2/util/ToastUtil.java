package com.sankuai.erp.platform2.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @description: Toast消息工具类
 */
public class ToastUtil {
    /**
     * 短时间显示Toast
     *
     * @param context 上下文
     * @param message 消息内容
     */
    public static void showShort(Context context, CharSequence message) {
        // Toast needs a thread with a Looper, normally the main thread; elsewhere makeText throws.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param context 上下文
     * @param message 消息内容
     */
    public static void showLong(Context context, CharSequence message) {
        // Same Looper requirement as showShort applies.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
