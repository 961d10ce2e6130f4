/*
 * Hides the soft keyboard for whichever view holds focus in a window: hideKeyboard finds the
 * focused view, and hideSoftInput asks the system input method service to hide input bound to that
 * view's window token.
 */
package com.sankuai.erp.cashier.print.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    protected static final String TAG = "UIUtils";

    /***************************************键盘相关*********************************************/

    /**
     * 关闭软键盘
     */
    public static void hideKeyboard(@Nullable Window window) {
        // With no focused view there is no window token to target, so the call does nothing.
        if (window == null || window.getCurrentFocus() == null) {
            return;
        }

        hideSoftInput(window.getContext(), window.getCurrentFocus());
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param view    任意View
     * @return 是否关闭了键盘
     */
    private static boolean hideSoftInput(@Nullable Context context, @Nullable View view) {
        if (context == null || view == null) return false;
        boolean isHide = false;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 adds no extra hide conditions; the result is whatever the input method
            // manager reports for this request.
            isHide = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return isHide;
    }

}
