package com.sankuai.erp.component.bosshd.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.widget.dialog.CommonDialog;
import com.sankuai.erp.widget.dialog.OnNegativeClickListener;
import com.sankuai.erp.widget.dialog.OnPositiveClickListener;

/**
 * 对话框工具类
 */

public class DialogUtils {

    /**
     * Does nothing for a null context or for an activity that is finishing or destroyed, because a
     * dialog cannot be shown on such a window.
     */
    public static void showDialog(Context context, String title, String text) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Null or empty text falls back to the default content. The negative button is configured
        // but hidden, so only the positive button shows.
        CommonDialog.builder()
                .setTitleVisible(false)
                .setContent(TextUtils.isEmpty(text) ? "审核内容" : text)
                .setNegativeVisible(false)
                .setNegativeText("取消")
                .setNegativeListener(new OnNegativeClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveVisible(true)
                .setPositiveText("知道了")
                .setPositiveListener(new OnPositiveClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(context)
                .show();
    }

}
