/*
 * Forwards toast requests to ToastUtils, first dropping any that have nothing to show. Empty or
 * null messages and null requesters are ignored silently; the plain resource-id overload forwards
 * unchecked.
 */
package com.sankuai.erp.module.vip2.util;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.sankuai.erp.platform.util.ToastUtils;

public class ToastHelper {
    public static void showToast(@StringRes int resId) {
       ToastUtils.showToast(resId);
    }

    public static void showToast(String message) {
        // TextUtils.isEmpty covers both null and the empty string, so neither reaches ToastUtils.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(message);
    }

    public static void showToastFor(Object requester, String message) {
        // Needs both a requester and a non-empty message; if either is missing, no toast is shown.
        if (requester == null || TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToastFor(requester, message);
    }

    public static void showToastFor(Object requester, @StringRes int resId) {
        if (requester == null) {
            return;
        }
       ToastUtils.showToastFor(requester, resId);
    }

    public static void showToastWithIcon(@DrawableRes int icon, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showIconToast(icon, message, -1);
    }
}
