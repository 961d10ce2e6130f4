/*
 * Shows a loading dialog and an update-failure dialog on the current activity, and keeps at most
 * one of each open through two static flags. showLoading only builds the loading dialog, and the
 * caller must call show(); its dismiss listener clears the flag. The failure dialog cannot be
 * cancelled; its single button clears the flag, closes the dialog and starts a full config reload.
 */
package com.sankuai.erp.cashier.configupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import java.text.MessageFormat;

public class DialogHelper {

    private static final String TAG = "DialogHelper";

    /**
     * The two flags are shared by all callers. Each is true from the moment its dialog is created
     * or shown until that dialog is dismissed or its button is pressed.
     */
    private static boolean isLoadingShowing = false;
    private static boolean isFailureShowing = false;

    private DialogHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null when there is no current activity or another loading dialog is still tracked.
     * The flag is set when the dialog is created, so it stays true until this dialog is dismissed.
     */
    @Nullable
    public static LoadingDialog2 showLoading(String message) {
        final Activity activity = PosApplication.getCurrentActivity();
        if (activity == null) {
            SdkLog.error(TAG, MessageFormat.format("showLoading - {0} 失败，取不到当前Activity", message));
            return null;
        }
        if (isLoadingShowing) {
            SdkLog.error(TAG, MessageFormat.format("showLoading - {0} 失败，LoadingDialog正在显示", message));
            return null;
        }
        final LoadingDialog2 loadingDialog = new LoadingDialog2(activity, message);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the flag and removes the listener, so a later dismiss of this same dialog
                // does nothing more.
                isLoadingShowing = false;
                loadingDialog.setOnDismissListener(null);
            }
        });
        isLoadingShowing = true;
        return loadingDialog;
    }

    public static void showUpdateFailure(String message) {
        final Activity activity = PosApplication.getCurrentActivity();
        if (activity == null) {
            SdkLog.error(TAG, MessageFormat.format("showUpdateFailure - {0} 失败，取不到当前Activity", message));
            return;
        }
        // A second failure while one dialog is open is only logged and dropped.
        if (isFailureShowing) {
            SdkLog.error(TAG, MessageFormat.format("showUpdateFailure - {0} 失败，UpdateFailure提示Dialog正在显示", message));
            return;
        }
        final MessageDialog messageDialog = MessageDialog.builder()
                .title("提示")
                .message(message)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .singleButton(true)
                .rightText("确定")
                .rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // The flag is cleared before the reload starts, so a reload that fails
                        // again can open a new failure dialog.
                        isFailureShowing = false;
                        dialog.dismiss();
                        ConfigUpdateHelper.loadAllConfig();
                    }
                })
                .build(activity);
        isFailureShowing = true;
        messageDialog.show();
        // 上报更新失败弹窗埋点
        EventTracker.track("PAGE_CID_POS_CONFIG_UPDATE", "PAGE_BID_POS_CONFIG_UPDATE_FAILURE", "click");
    }

}
