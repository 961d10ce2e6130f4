/*
 * Keeps the main thread running past one specific framework IllegalStateException about focus
 * search, on Android 11 and above only. It posts a task to the main looper that itself runs
 * Looper.loop() inside an endless loop. Any exception thrown while handling a message therefore
 * surfaces here. The matching exception is logged and looping resumes, while all others are
 * rethrown.
 */
package com.sankuai.erp.cashier.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * FrameworkExceptionHandler 捕捉Framework异常
 */
public class FrameworkExceptionHandler {

    private static final String TAG = "FrameworkExceptionHandler";

    private static final String FOCUS_SEARCH_EXCEPTION = "focus search returned a view that wasn't able to take focus";
    private static final String ILLEGAL_STATE_EXCEPTION = "IllegalStateException";

    /**
     * 渲染时可能发生如下异常:
     *
     * <p>java.lang.IllegalStateException: focus search returned a view that wasn't able to take focus!</p>
     *
     * <p>所以使用Looper消息机制，拦截该异常，其余异常照常抛出</p>
     */
    public static void catchFocusSearchException() {
        // 仅在Android 11及以上生效
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // 在主线程启动Looper循环
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // The while restarts Looper.loop() after each swallowed exception, so the main
                // thread goes on dispatching messages.
                while (true) {
                    try {
                        // 执行Looper循环
                        Looper.loop();
                    } catch (Exception e) {
                        final String exceptionName = e.getClass().getName();
                        final String message = e.getMessage();
                        // A match needs a non-empty message, a class name ending in
                        // IllegalStateException, and the focus-search text in the message. For
                        // example, java.lang.IllegalStateException with "focus search returned a
                        // view that wasn't able to take focus!" is logged and swallowed.
                        final boolean exceptionNotMatch = TextUtils.isEmpty(message)
                            || !exceptionName.endsWith(ILLEGAL_STATE_EXCEPTION)
                            || !message.contains(FOCUS_SEARCH_EXCEPTION);
                        // 非目标异常，直接抛出
                        if (exceptionNotMatch) {
                            // Rethrowing leaves the nested loop, so the exception propagates as an
                            // ordinary crash.
                            throw e;
                        }
                        Logger2.trace(TAG, e.getMessage(), e);
                    } catch (Throwable throwable) {
                        // 直接抛出
                        throw throwable;
                    }
                }
            }
        });
    }
}
