/*
 * Shows toasts using the Application instance from BaseApplication. Every public overload ends in
 * the private toast method, which drops the request when there is no Application or no text.
 * Otherwise it builds and shows the Toast on the main thread, running directly if already there or
 * posting through a static main-looper Handler. Calls through showIconToast are centered, show and
 * showAtView apply a given gravity, and a gravity of 0 keeps the default position.
 */
package com.sankuai.erp.platform.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sankuai.erp.platform.BaseApplication;

/**
 * Toast 工具类：统一在主线程用 Application 的 Context 弹出
 */
public class ToastUtils {

    /**
     * Created against the main looper when the class loads, so posted toasts run on the UI thread
     * whichever thread calls in.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static Context context() {
        return BaseApplication.getInstance();
    }

    /**
     * Returns null when there is no Application, which toast then treats like empty text and
     * ignores; an unknown resId makes getString throw Resources.NotFoundException.
     */
    private static String text(int resId) {
        Context context = context();
        return context == null ? null : context.getString(resId);
    }

    /**
     * duration 小于 0 时按短时显示
     */
    private static void toast(final CharSequence message, final int duration, final int gravity) {
        final Context context = context();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Only Toast.LENGTH_LONG stays long; any other duration, such as 5 or -1, becomes
                // LENGTH_SHORT.
                Toast toast = Toast.makeText(context, message,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // A gravity of 0 skips setGravity and keeps the system default placement; the
                // offsets are always 0.
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast is shown at once; a thread without a looper cannot create a
        // Toast, so calls from other threads post the work instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void show(CharSequence message) {
        toast(message, Toast.LENGTH_SHORT, 0);
    }

    public static void show(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, 0);
    }

    /**
     * gravity 为 Gravity 的取值（如 Gravity.CENTER）
     */
    public static void show(CharSequence message, int gravity) {
        toast(message, Toast.LENGTH_SHORT, gravity);
    }

    /**
     * host 为发起提示的页面（Activity、Fragment、Dialog 等）
     */
    public static void show(Object host, CharSequence message) {
        show(message);
    }

    public static void show(Object host, int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showText(CharSequence message) {
        show(message);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Object host, CharSequence message) {
        show(message);
    }

    public static void showIn(Object host, CharSequence message) {
        show(message);
    }

    public static void showIn(Object host, int resId) {
        show(resId);
    }

    public static void showInFragment(Object host, CharSequence message) {
        show(message);
    }

    public static void showToastFor(Object host, CharSequence message) {
        show(message);
    }

    public static void showToastFor(Object host, int resId) {
        show(resId);
    }

    public static void showInView(View view, CharSequence message) {
        show(message);
    }

    public static void showIconToast(int icon, CharSequence message) {
        showIconToast(icon, message, Toast.LENGTH_SHORT);
    }

    /**
     * 带图标的提示，图标只用于区分类型，文字照常显示
     */
    public static void showIconToast(int icon, CharSequence message, int duration) {
        toast(message, duration, Gravity.CENTER);
    }

    public static void showWithIcon(int icon, CharSequence message, int duration) {
        showIconToast(icon, message, duration);
    }

    public static void showAtView(View view, int icon, CharSequence message, int gravity) {
        toast(message, Toast.LENGTH_SHORT, gravity);
    }
}
