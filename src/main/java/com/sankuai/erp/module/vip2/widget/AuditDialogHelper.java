/*
 * Shows a one-button message dialog with the given content, but only after checking that the
 * context can still host a window. Only the right button is visible, and both buttons just dismiss
 * the dialog.
 */
package com.sankuai.erp.module.vip2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

public class AuditDialogHelper {


    public static void showAuditDialog(Context context, String title, String content) {
        if (context == null) {
            return;
        }
        // A finishing or destroyed activity can no longer attach a dialog window, so showing one
        // then would fail. Contexts that are not activities skip this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || activity.isDestroyed()) {
                return;
            }
        }

        // Empty or null content falls back to a fixed default text. The title and the left button
        // are hidden.
        MessageDialog.builder().setShowTitle(false)
                .setContent(TextUtils.isEmpty(content) ? "审核内容" : content)
                .setShowLeft(false).setLeftText("取消").setLeftClickListener(new LeftClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).setShowRightButton(true).setRightText("知道了").setRightClickListener(new RightClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).build(context).show();
    }
}
