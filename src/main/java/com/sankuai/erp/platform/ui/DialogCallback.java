/*
 * Receives the dismissed dialog fragment, so one callback can serve several dialogs.
 */
package com.sankuai.erp.platform.ui;

import android.support.v4.app.DialogFragment;

/**
 * 弹窗关闭回调
 */
public interface DialogCallback {

    void onDismiss(DialogFragment dialog);
}
