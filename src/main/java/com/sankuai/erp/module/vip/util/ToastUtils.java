/*
 * Forwards toasts to the platform ToastUtils of the same name and drops any call whose message is
 * null or empty.
 */
package com.sankuai.erp.module.vip.util;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

public class ToastUtils {
    public static void showIconToast(@DrawableRes int id, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        com.sankuai.erp.platform.util.ToastUtils.showIconToast(id, message, -1);
    }

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        com.sankuai.erp.platform.util.ToastUtils.show(message);
    }

    public static void showToastFor(Object object, String message) {
        // A null object also drops the toast before the platform call is made.
        if (object == null || TextUtils.isEmpty(message)) {
            return;
        }

        com.sankuai.erp.platform.util.ToastUtils.show(object, message);
    }
}
