/*
 * Shows a retry dialog on the current activity when configuration failed to load. Confirming the
 * dialog re-runs application bootstrap and restarts the app. showConfigErrorDialog validates the
 * activity and then switches to the main thread before showRetryDialog builds the dialog.
 */
package com.sankuai.erp.cashier.util;

import android.app.Activity;
import android.app.Dialog;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.WelComeActivity;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 配置获取失败后显示提示对话框工具类
 */
public class ConfigErrorDialog {
    private static final String TAG = "TAG";

    /**
     * Throws so that even reflective instantiation fails; the class is used only through its
     * static methods.
     */
    private ConfigErrorDialog() {
        throw new UnsupportedOperationException();
    }

    /**
     * 在当前界面展示配置加载失败的重试对话框
     * 要求当前界面未销毁且拥有焦点
     */
    public static void showConfigErrorDialog() {
        Activity activity = PosApplication.getCurrentActivity();
        // The activity is checked on the calling thread, before the switch to the main thread
        // below. If it fails the check, only an error is logged.
        if (activity == null || activity.isDestroyed() || !activity.hasWindowFocus()) {
            SdkLog.error(TAG, "当前Activity不能用于显示Dialog，showConfigNotInitDialog失败");
            return;
        }
        SdkLog.error(TAG, "获取配置失败，请重新登录");
        // just(1) carries only a dummy value. observeOn makes showRetryDialog run on the main
        // thread whatever thread called this method.
        rx.Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(empty -> showRetryDialog(activity));

    }

    /**
     * 显示重试对话框
     *
     * @param activity 当前界面
     */
    private static void showRetryDialog(Activity activity) {
        MessageDialog.builder()
                .title("温馨提示")
                .message("加载配置失败，请重试")
                .rightText("重新登录")
                .setCancelable(false)
                .setLeftVisible(false)
                .setCanceledOnTouchOutside(true)
                .setRightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog v) {
                        // Order matters here: bootstrap runs first, then the restart, and only
                        // then is the dialog itself dismissed.
                        PosApplication.getInstance().onBootstrap();
                        WelComeActivity.restartApp();
                        v.dismiss();
                    }
                }).build(activity).show();
    }

}
