/*
 * Hides the soft keyboard for the window that a given view belongs to.
 */
package com.sankuai.erp.dish.tempdish.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the view, so a view not attached to a window supplies no token;
            // flags 0 asks for no special hide options.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
