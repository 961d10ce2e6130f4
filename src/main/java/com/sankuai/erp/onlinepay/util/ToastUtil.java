package com.sankuai.erp.onlinepay.util;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.sankuai.erp.platform.util.ToastUtils;

public class ToastUtil {

    /**
     * toast 方式弹出 toast
     *
     * @param context 上下文
     * @param type    图标资源id
     * @param body    文字(正文)
     */
    public static void showToast(Context context, @DrawableRes int type, String body) {
        // context is not passed on. Only the icon and the text reach ToastUtils.
        ToastUtils.showWithIcon(type, body, -1);
    }

    public static void showToast(Context context, String body) {
        ToastUtils.show(body);
    }
}
