/*
 * Shows a one-button message dialog built with MessageDialog, after first checking that the
 * context can still host a window.
 */
package com.sankuai.erp.component.bosshd.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

/**
 * 对话框工具类
 */

public class DialogUtils {

    public static void showDialog(Context context, String title, String text) {
        // A null context makes this return silently, with no dialog and no error.
        if (context == null) {
            return;
        }
        // Showing a window on an activity that is finishing or destroyed fails on Android, so such
        // activities are skipped. Activity.isDestroyed needs API 17 or later.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Null or empty text falls back to a default message. The left button is configured but
        // hidden, so the user sees only the right button, and it just dismisses the dialog.
        MessageDialog.builder()
                .setContent(TextUtils.isEmpty(text) ? "审核内容" : text)
                .setLeftVisible(false)
                .setLeftText("取消")
                .setLeftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightVisible(true)
                .setRightText("知道了")
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(context)
                .show();
    }

}
