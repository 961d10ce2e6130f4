/*
 * Shows or hides the soft keyboard through InputMethodManager. Every hide overload funnels into
 * hideKeyboard(Context, IBinder), which needs a window token. A null argument at any level ends
 * the call silently.
 */
package com.sankuai.erp.component.bosshd.common.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null) {
            return;
        }
        // A view that is not attached to a window has a null token, so nothing is hidden.
        hideKeyboard(context, view.getWindowToken());
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        hideKeyboard(view, view.getContext());
    }

    public static void hideKeyboard(Window window) {
        if (window == null) {
            return;
        }
        View focus = window.getCurrentFocus();
        // The decor view stands in when no view has focus, because any view in the window carries
        // the same token.
        hideKeyboard(focus != null ? focus : window.getDecorView());
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is taken first because the input method shows for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }
}
