/*
 * Hides the soft keyboard for the window that a given EditText belongs to.
 */
package com.sankuai.erp.cashier.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        // The input method service is looked up through the application context. A null manager
        // turns the call into a no-op.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
