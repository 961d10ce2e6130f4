/*
 * Base dialog that sizes and places its own window from three overridable hooks and owns a loading
 * dialog it can show on top of itself. onCreate reads getWindowWidth, getWindowHeight and
 * getWindowGravity, which default to wrap content and centered, so subclasses change the layout by
 * overriding them instead of editing window attributes. showLoading and hideLoading reuse one
 * LoadingDialog2 instance, and dismiss closes it before closing this dialog. show and dismiss log
 * exceptions from the platform calls and swallow them.
 */
package com.sankuai.erp.vippay.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.erp.module.vippay.R;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.component.ResultCallback;

/**
 * 表示一个基本的的弹窗
 */
public abstract class BaseDialog2 extends Dialog {
    /**
     * Callback given to a constructor or to setController; the context-only constructor leaves it
     * null, so subclass code that reads it must allow for that.
     */
    protected ResultCallback controller;
    protected LoadingDialog2 loadingDialog;

    public BaseDialog2(@NonNull Context context, ResultCallback controller) {
        this(context, R.style.VipPayBaseDialog, controller);
    }

    public BaseDialog2(Context context) {
        this(context, R.style.VipPayBaseDialog, null);
    }

    public BaseDialog2(Context context, @StyleRes int themeResId, ResultCallback controller) {
        super(context, themeResId);
        this.controller = controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no window or no layout params the hooks are not applied, and the dialog keeps the
        // size and position its theme gives it.
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // 设置窗口的尺寸和位置
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) {
            return;
        }
        lp.width = getWindowWidth();
        lp.height = getWindowHeight();
        lp.gravity = getWindowGravity();

        window.setAttributes(lp);
    }

    /**
     * 设置窗口高度，默认自动
     *
     * @return 窗口高度
     */
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置窗口宽度，默认自动
     *
     * @return 窗口宽度
     */
    protected int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 设置窗口位置，默认居中
     *
     * @return 横向和纵向位置
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

    /**
     * The first call creates the loading dialog with msg and later calls reuse it and swap the
     * text, e.g. showLoading("A") then showLoading("B") leaves one dialog reading B.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), msg);
        } else {
            loadingDialog.updateMessage(msg);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Loading is hidden first so it does not outlive this dialog, even when the dismiss below
        // fails.
        hideLoading();
        try {
            super.dismiss();
        } catch (Exception e) {
            SdkLog.error("BaseDialog", this.getClass().getName() + "dismiss Exception " + e.getMessage());
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            SdkLog.error("BaseDialog", this.getClass().getName() + "show Exception " + e.getMessage());
        }
    }

    public void setController(ResultCallback controller) {
        this.controller = controller;
    }
}
