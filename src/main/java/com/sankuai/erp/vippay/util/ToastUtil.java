/*
 * Wraps the platform toast helpers and drops calls that have empty text or a null target.
 */
package com.sankuai.erp.vippay.util;

import android.app.Dialog;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;

import com.sankuai.erp.platform.util.ToastUtils;

public class ToastUtil {
    public static void showToast(@StringRes int resourceId) {
        ToastUtils.show(resourceId);
    }

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(msg);
    }

    /**
     * A Dialog gets the message centered over its window's decor view, and nothing is shown if it
     * has no window. Any other object goes to showIn.
     */
    public static void showMessage(Object object, String msg) {
        if (object == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (object instanceof Dialog) {
            Dialog dialog = (Dialog) object;
            if (dialog.getWindow() == null) {
                return;
            }
            ToastUtils.showAtView(dialog.getWindow().getDecorView(), -1, msg, Gravity.CENTER);
            return;
        }
        ToastUtils.showIn(object, msg);
    }

    /**
     * Unlike the text overload, this one does not check the resource id.
     */
    public static void showMessage(Object object, @StringRes int msgId) {
        if (object == null) {
            return;
        }
        ToastUtils.showIn(object, msgId);
    }
}
