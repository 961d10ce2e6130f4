/*
 * Sizes a Dialog window to wrap its content and aligns it with a Gravity value, either directly or
 * through a DialogFragment's dialog. Every path ends in setDialogGravity, which ignores a null
 * dialog and NO_GRAVITY.
 */
package com.sankuai.erp.widget.util;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog工具类
 */
public class DialogUtils {

    private DialogUtils() {
        // Throwing stops the class from being instantiated, even through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * 居中一个普通dialog
     *
     * @param dialog Dialog对象
     */
    public static void centerDialog(@NonNull Dialog dialog) {
        setDialogGravity(dialog, Gravity.CENTER);
    }

    /**
     * 居中一个DialogFragment
     *
     * @param fragment DialogFragment对象
     */
    public static void centerDialogFragment(@NonNull DialogFragment fragment) {
        if (fragment == null) {
            return;
        }
        // getDialog is null before the fragment creates its dialog; setDialogGravity then returns
        // without effect.
        centerDialog(fragment.getDialog());
    }

    /**
     * 设置一个普通dialog的gravity
     *
     * @param dialog Dialog对象
     * @param gravity Dialog的对齐方式，具体的对齐方式参考{@link Gravity}
     */
    /**
     * Same as setDialogGravity.
     */
    public static void setGravity(@NonNull Dialog dialog, int gravity) {
        setDialogGravity(dialog, gravity);
    }

    public static void setDialogGravity(@NonNull Dialog dialog, int gravity) {
        if (dialog == null) {
            return;
        }
        if (gravity == Gravity.NO_GRAVITY) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            //宽高自适应并设置对齐方式
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                // Aligning also forces WRAP_CONTENT, overriding any width or height set on the
                // window earlier.
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = gravity;
            }
            // Writing the params back is what makes the window apply the changes.
            window.setAttributes(params);
        }
    }

    /**
     * 设置一个DialogFragment的gravity
     *
     * @param fragment DialogFragment对象
     * @param gravity Dialog的对齐方式，具体的对齐方式参考{@link Gravity}
     */
    public static void setDialogFragmentGravity(@NonNull DialogFragment fragment, int gravity) {
        if (fragment == null) {
            return;
        }
        setDialogGravity(fragment.getDialog(), gravity);
    }
}
